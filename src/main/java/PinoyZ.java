/*
 * Entry point for the application. The constructor publishes the instance statically and gets the
 * Display. startApp builds one SplashCanvas, reuses it on later calls, restarts its splash and
 * shows it. destroyApp drops references before notifying destruction.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PinoyZ extends MIDlet {
    
    private Display display;
    private SplashCanvas canvas;
    public static PinoyZ instance = null;    
    
    public PinoyZ() {
        instance = this;
                
        display = Display.getDisplay(this);
    }
    
    public void startApp() {                                            
        if (canvas == null)
            canvas = new SplashCanvas(display, this);
        canvas.startSplash();
        
        display.setCurrent(canvas);
    }
    
    public void pauseApp() {
    }
    
    public void destroyApp(boolean unconditional) {
        canvas.gameCanvas = null;
        display = null;
        notifyDestroyed();
    }
        
}
