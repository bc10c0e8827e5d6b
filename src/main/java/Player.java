/*
 * Holds the hero's position, facing, stats and sprites, and is driven by a GameScreen. move shifts
 * the player one step per key, sets facing and the animation frame, and passes the key to the
 * listener when the player walks past the min/max bounds. paint counts down the hurt timer and
 * draws the current frame from one sprite sheet. If fireSpear set shooting, paint also draws the
 * spear once and damages each listed Bat it overlaps. checkCollisions supplies those Bats, so it
 * must run before a shooting paint.
 */
import com.nokia.mid.ui.DirectGraphics;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class Player  {
	private Image playerImage, spearImage;
	protected int width, height;
        protected int x, y, stepX, stepY;
        /**
         * The spear image is rotated when facing up or down, so spearWidth then acts as the
         * vertical extent and spearHeight as the horizontal one.
         */
        protected int spearX, spearY, spearWidth, spearHeight;
	private int screenWidth, screenHeight;
	private int minX, minY, maxX, maxY;
	/**
	 * Exactly one facing flag is true after any move, and paint tests them in up, down, left,
	 * right order.
	 */
	protected boolean up = false, down = true, left = false, right = false;
	protected boolean shooting = false;
	protected boolean controlsEnabled = true;
	/**
	 * When set, usually by a Hazard, paint clips the sprite to its top half, e.g. 10 of 20 rows.
	 */
	protected boolean clipped = false;
	private Vector obstacles;
	private int frameUp = 0;
	private int frameDown = 0;
	private int frameLeft = 0;
	private int frameRight = 0;
	
	//HARDCORE MECHANICS
	protected int spearDamage = 5;
	protected int health = 7;
	protected int coins = 0;
	protected int gems = 0;
	protected int pearls = 0;
	protected int kills = 0;
	
	protected boolean hasLightAgimat = false;
	protected boolean hasBadjaoAgimat = false;
	protected boolean invincible = false;
	protected boolean dead = false;
	protected boolean hurt = false;
	/**
	 * takeDamage sets this to 10 and paint lowers it by one before testing it, so hurt is true for
	 * the next 9 paints and false from the 10th.
	 */
	protected int hurtTimer = 0;
	/**
	 * Filled by checkCollisions at the same indexes as the obstacle vector; paint reads only
	 * indexes below that vector's size.
	 */
	private Bat[] objects = new Bat[20];
	private GameScreen listener;
	
	public Player(int screenWidth, int screenHeight, int minX, int minY, int maxX, int maxY, GameScreen listener) {
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.minX = minX;
		this.minY = minY;
		this.maxX = maxX;
		this.maxY = maxY;
		this.listener = listener;
		try {
			playerImage = Image.createImage("/Lapu_Complete_60.png");
			spearImage = Image.createImage("/Sibat_60.png");
		} catch (Exception e) {
			System.out.println(e.getMessage());
		}
		
		width = 17;
		height = 20;
		stepX = 5;
		stepY = 5;
		// Starts at the screen centre; width and height match one 17x20 frame of the sprite sheet.
		x = screenWidth/2;
		y = screenHeight/2;
		spearWidth = spearImage.getWidth();
		spearHeight = spearImage.getHeight();
	}
	
	public void setClipped(boolean b) {
		clipped = b;
	}
	
	public void paint(Graphics g, DirectGraphics dg) {
		if( hurtTimer > 0 )
			hurtTimer--;
		if( hurtTimer >= 1 && hurtTimer <= 9 )
			hurt = true;
		if( hurtTimer == 0 )
			hurt = false; 
		
		// clipRect below only narrows the current clip, so the half-height clip set here survives
		// into the frame draw.
		if( this.clipped == true )
			g.setClip(x, y, width, height - height/2);
		else if( this.clipped == false )
		{
			g.setClip(0,0,screenWidth,screenHeight);
			g.clipRect(0,0,screenWidth,screenHeight);
		}
		
		// The sheet holds eight frames 18 pixels apart: up 0/18, down 36/54, left 72/90, right
		// 108/126. Drawing the sheet at x minus the offset puts that frame inside the 17x20 clip
		// at x,y. For example, frameDown 1 draws at x-54, so sheet columns 54 to 70 show.
		if( up ) {
                    switch( frameUp ) {
                        case 0:
                            g.clipRect(x,y,17,20);
                            g.drawImage(playerImage, x, y, Graphics.LEFT | Graphics.TOP);
                            break;
                        case 1:
                            g.clipRect(x,y,17,20);
                            g.drawImage(playerImage, x-18, y, Graphics.LEFT | Graphics.TOP);
                            break;
                    }
                    // Shooting toggles the frame, then widens the clip to the whole screen so the
                    // spear, which lies outside the player's box, is visible.
                    if( shooting ) {
                            frameUp = (frameUp + 1) % 2;
                            spearX = x + 3;
                            spearY = y - spearWidth;

                            g.setClip(0,0,screenWidth,screenHeight);
                            g.clipRect(0,0,screenWidth,screenHeight);
                            dg.drawImage(spearImage, spearX, spearY, Graphics.LEFT  | Graphics.TOP, 90);

                            // Axis-aligned box overlap with a 2-pixel allowance above; a hit Bat
                            // that is still enabled is knocked 5 pixels in the spear's direction.
                            for(int i=0;i<obstacles.size();i++) {
                                if( objects[i].x + objects[i].spriteWidth >= spearX &&
                                        objects[i].x <= spearX + spearHeight &&
                                        objects[i].y + objects[i].spriteHeight >= spearY - 2 &&
                                        objects[i].y <= spearY + spearWidth ) {

                                    objects[i].takeDamage(spearDamage);
                                    if( objects[i].enabled )
                                        objects[i].y -= 5;
                                }
                            }

                            // Cleared after one paint, so each fireSpear call draws the spear for
                            // one frame and applies damage once.
                            shooting = false;
                    }
			
		} else if( down ) {
                    switch( frameDown ) {
                        case 0:
                            g.clipRect(x,y,17,20);
                            g.drawImage(playerImage, x-36, y, Graphics.LEFT | Graphics.TOP);
                            break;
                        case 1:
                            g.clipRect(x,y,17,20);
                            g.drawImage(playerImage, x-54, y, Graphics.LEFT | Graphics.TOP);
                            break;
                    }
                    if( shooting ) {
                            frameDown = (frameDown + 1) % 2;
                            spearX = x + 3;
                            // Placed just below the feet, overlapping the sprite by 2 pixels.
                            spearY = y + height - 2;

                            g.setClip(0,0,screenWidth,screenHeight);
                            g.clipRect(0,0,screenWidth,screenHeight);
                            dg.drawImage(spearImage, spearX, spearY, Graphics.LEFT  | Graphics.TOP, 270);

                            for(int i=0;i<obstacles.size();i++) {
                                if( objects[i].x + objects[i].spriteWidth >= spearX &&
                                        objects[i].x <= spearX + spearHeight &&
                                        objects[i].y + objects[i].spriteHeight >= spearY - 2 &&
                                        objects[i].y <= spearY + spearWidth ) {
                                    objects[i].takeDamage(spearDamage);
                                    if( objects[i].enabled )
                                        objects[i].y += 5;
                                }
                            }

                            shooting = false;
                    }
			
            } else if( left ) {
                switch( frameLeft ) {
                    case 0:
                        g.clipRect(x,y,17,20);
                        g.drawImage(playerImage, x-72, y, Graphics.LEFT | Graphics.TOP);
                        break;
                    case 1:
                        g.clipRect(x,y,17,20);
                        g.drawImage(playerImage, x-90, y, Graphics.LEFT | Graphics.TOP);
                        break;
                }
                if( shooting ) {
                    frameLeft = (frameLeft + 1) % 2;

                    g.setClip(0,0,screenWidth,screenHeight);
                    g.clipRect(0,0,screenWidth,screenHeight);

                    // Puts the spear's right end 2 pixels inside the player's left edge; 8192 is
                    // DirectGraphics' horizontal flip, so it points left.
                    spearX = x - spearWidth + 2;
                    spearY = y + 5;

                    dg.drawImage(spearImage, spearX, spearY, Graphics.LEFT  | Graphics.TOP, 8192);

                    for(int i=0;i<obstacles.size();i++) {
                        if( objects[i].x + objects[i].spriteWidth >= spearX &&
                                objects[i].x <= spearX + spearWidth &&
                                objects[i].y + objects[i].spriteHeight >= spearY - 2 &&
                                objects[i].y <= spearY + spearHeight ) {
                            objects[i].takeDamage(spearDamage);
                            if( objects[i].enabled )
                                objects[i].x -= 5;
                        }
                    }

                    shooting = false;
                }

            } else if( right ) {
                switch( frameRight ) {
                    case 0:
                        g.clipRect(x,y,17,20);
                        g.drawImage(playerImage, x-108, y, Graphics.LEFT | Graphics.TOP);
                        break;
                    case 1:
                        g.clipRect(x,y,17,20);
                        g.drawImage(playerImage, x-126, y, Graphics.LEFT | Graphics.TOP);
                        break;
                }
                if( shooting ) {
                    frameRight = (frameRight + 1) % 2;

                    g.setClip(0,0,screenWidth,screenHeight);
                    g.clipRect(0,0,screenWidth,screenHeight);

                    // Facing right uses the spear image unrotated, starting 2 pixels inside the
                    // player's right edge.
                    spearX = x + width - 2;
                    spearY = y + 5;

                    g.drawImage(spearImage, spearX, spearY, Graphics.LEFT  | Graphics.TOP);

                    for(int i=0;i<obstacles.size();i++) {
                        if( objects[i].x + objects[i].spriteWidth >= spearX &&
                                objects[i].x <= spearX + spearWidth &&
                                objects[i].y + objects[i].spriteHeight >= spearY - 2 &&
                                objects[i].y <= spearY + spearHeight ) {
                            objects[i].takeDamage(spearDamage);
                            if( objects[i].enabled )
                                objects[i].x += 5;
                        }
                    }

                    shooting = false;
                }
            }
		// Restores a full-screen clip so later drawing by other objects is not limited to the
		// player's box.
		g.setClip(0,0,screenWidth,screenHeight);
		g.clipRect(0,0,screenWidth,screenHeight);
	}
	
	/**
	 * Ignored entirely while controlsEnabled is false. That includes the repeated move calls that
	 * hazards use to push the player along.
	 */
	public void move(int key) {
		if( controlsEnabled ) {
                    switch(key) {
                        case Canvas.LEFT: {
                            x -= stepX;
                            up = false;
                            down = false;
                            left = true;
                            right = false;
                            frameLeft = (frameLeft + 1) % 2;

                            // Wraps once the sprite is wholly past minX. For example, with minX 0,
                            // width 17 and x -12, a step gives x -17, and -17+17 <= 0, so x
                            // becomes maxX-5 and the listener gets LEFT.
                            if( x + width <= minX ) {
                                    x = maxX - stepX;
                                    listener.handleKey(Canvas.LEFT);
                            }

                            break;
                        }
                        case Canvas.RIGHT: {
                            x += stepX;
                            up = false;
                            down = false;
                            left = false;
                            right = true;
                            frameRight = (frameRight + 1) % 2;

                            // Right and down wrap on the top-left corner reaching maxX or maxY,
                            // unlike left and up, which wait for the whole sprite to leave.
                            if( x >= maxX ) {
                                    x = minX;
                                    listener.handleKey(Canvas.RIGHT);
                            }

                            break;
                        }
                        case Canvas.UP: {
                            y -= stepY;
                            up = true;
                            down = false;
                            left = false;
                            right = false;
                            frameUp = (frameUp + 1) % 2;

                            // Same wrap as LEFT on the vertical axis: y is reset one step inside
                            // maxY and the listener is told UP.
                            if( y + height <= minY ) {
                                    y = maxY - stepY;
                                    listener.handleKey(Canvas.UP);
                            }

                            break;
                        }
                        case Canvas.DOWN: {
                            y += stepY;
                            up = false;
                            down = true;
                            left = false;
                            right = false;
                            frameDown = (frameDown + 1) % 2;

                            if( y >= maxY ) {
                                    y = minY;
                                    listener.handleKey(Canvas.DOWN);
                            }

                            break;
                        }
                    }
		}
	}
	
	public void fireSpear() {
		shooting = true;
	}
	
	/**
	 * Keeps the vector for its size and copies each element, cast to Bat, into objects at the same
	 * index.
	 */
	public void checkCollisions( Vector v ) {
		obstacles = v;
		for(int i=0;i<v.size();i++)
			this.objects[i] = (Bat) v.elementAt(i);
	}
	
	/**
	 * Health may go below zero; dead becomes true at zero or less and is not cleared here.
	 */
	public void takeDamage(int damage) {
		health -= damage;
		hurtTimer = 10;
		if( health <= 0 )
			dead = true;
	}

	public void drawSpearAt(Graphics g, int spearX, int spearY) {
		g.drawImage(spearImage, spearX, spearY, Graphics.LEFT | Graphics.TOP);
	}
}
