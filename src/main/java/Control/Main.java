package Control;

/**
 * Starts miniWiper Concatenate: opens the main window on the Swing event thread
 */

public class Main {
    public static String Revision = "1.0";

    public static void main(String[] args) {
        Runnable dorun
                = new Runnable() {
                    @Override
                    public void run() {
                        new MainJFrame().setVisible(true);
                    }
                };

        // The frame is built and shown on the Swing event thread, not on the main thread.
        javax.swing.SwingUtilities.invokeLater(dorun);
    }
}
