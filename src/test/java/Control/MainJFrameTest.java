/*
 * Checks which folder a new MainJFrame preselects from the directory named by user.dir. A
 * subfolder named like a logger serial is shown in the import label and enables the Concatenate
 * button, while a folder with any other name leaves "none selected" and the button disabled.
 * Private widgets are read by reflection, and user.dir is put back after each test because every
 * test points it at a temporary folder.
 */
package Control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Needs a display: run under Xvfb */
class MainJFrameTest {
    @TempDir
    File WorkingFolder;

    private final String userDir = System.getProperty("user.dir");

    @AfterEach
    void restoreUserDir() {
        System.setProperty("user.dir", userDir);
    }

    /**
     * Reads a private field by name, so renaming that field in MainJFrame makes this throw
     * NoSuchFieldException.
     */
    private static Object field(MainJFrame frame, String name) throws Exception {
        java.lang.reflect.Field f = MainJFrame.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(frame);
    }

    @Test
    void preselectsTheLoggerFolderInTheWorkingDirectory() throws Exception {
        new File(WorkingFolder, "notes").mkdir();
        new File(WorkingFolder, "5958-0042").mkdir();
        System.setProperty("user.dir", WorkingFolder.getPath());

        MainJFrame frame = new MainJFrame();

        assertEquals(WorkingFolder.getPath() + File.separatorChar + "5958-0042",
                ((JLabel) field(frame, "jImportLabel")).getText());
        assertTrue(((JButton) field(frame, "jProcessButton")).isEnabled());
        frame.dispose();
    }

    @Test
    void withoutALoggerFolderConcatenateIsDisabled() throws Exception {
        new File(WorkingFolder, "notes").mkdir();
        System.setProperty("user.dir", WorkingFolder.getPath());

        MainJFrame frame = new MainJFrame();

        assertEquals("none selected", ((JLabel) field(frame, "jImportLabel")).getText());
        assertFalse(((JButton) field(frame, "jProcessButton")).isEnabled());
        frame.dispose();
    }
}
