package Control;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import javax.swing.JProgressBar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConcatenatorTest {
    @TempDir
    File Folder;

    /**
     * Writes one logger file as the Concatenator reads it: serial, OS REV line, wipe settings
     * line, timeout and threshold line, column header, then each scan row. In these tests the
     * revision and wipe line pick the old or new layout.
     */
    private void write(String name, String serial, String revision, String wipeLine, String... scans) throws IOException {
        String text = serial + "\nOS REV: " + revision + "\n" + wipeLine + "\nTimeout: 30, Threshold: 400\n"
                + "Time, Battery, T, Wipes, CalWipeTime, WipeTime, StartCurrent, AverageCurrent, PeakCurrent, FinalCurrent, RSource\n";
        for (String scan : scans) {
            text += scan + "\n";
        }
        Files.writeString(new File(Folder, name).toPath(), text);
    }

    /**
     * The progress bar is never shown; only the Cat.TXT in the same folder is checked, and each
     * call rereads the whole folder.
     */
    private List<String> concatenate() throws IOException {
        new Concatenator(new JProgressBar(), Folder.getPath()).Concatenate();
        return Files.readAllLines(new File(Folder, "Cat.TXT").toPath());
    }

    /**
     * Output columns are padded, so splitting on commas with surrounding spaces lets asserts
     * compare bare values.
     */
    private static List<String> columns(String line) {
        return Arrays.asList(line.trim().split("\\s*,\\s*"));
    }

    @Test
    void oldFirmwareFilesAreConcatenatedInNameOrder() throws IOException {
        // Written first but named later, so its row must come out last.
        write("2020-01-31_130000Z.txt", "5958-0042", "2.27", "Scrub: 2, Angle: 180",
                "1580475600, 3.4, 20.0, 14, 3.9, 4.4, 112.5, 62.5, 142.5, 47.0, 8.7");
        write("2020-01-31_120000Z.txt", "5958-0042", "2.27", "Scrub: 2, Angle: 180",
                "1580472000, 3.6, 21.5, 12, 4.1, 4.2, 110.5, 60.5, 140.5, 45.0, 8.5",
                "1580472060, 3.5, 21.0, 13, 4.0, 4.3, 111.5, 61.5, 141.5, 46.0, 8.6");

        List<String> lines = concatenate();

        assertEquals(12, lines.size());
        assertEquals("Logger:             5958-0042", lines.get(1));
        assertEquals("Wipe Type: 0 Scrub: 2 Angle: 180 (deg)", lines.get(3));
        assertEquals("Timeout: 30 (second)  Threshold: 400 (mA)", lines.get(4));
        // Column 2 is headed by the local time zone name, so the row asserts below skip index 2
        // and hold on any machine.
        assertEquals(List.of("Unix Timestamp", "UTC_Date_&_Time", TimeZone.getDefault().getDisplayName(), "Battery",
                "Temperature", "Wipes Completed", "Cal Wipe Time", "Wipe Time", "Start Current", "Average Current",
                "Peak Current", "Final Current", "Source Resistance"), columns(lines.get(7)));
        assertEquals(List.of("(Second)", "(none)", "(none)", "(Volt)", "(deg C)", "(none)", "(second)", "(second)",
                "(mA)", "(mA)", "(mA)", "(mA)", "(Ohm)"), columns(lines.get(8)));
        List<String> first = columns(lines.get(9));
        assertEquals(List.of("1580472000", "2020-01-31 12:00:00"), first.subList(0, 2));
        // Battery and temperature come out with six decimals, while the other values keep their
        // text.
        assertEquals(List.of("3.600000", "21.500000", "12", "4.1", "4.2", "110.5", "60.5", "140.5", "45.0", "8.5"),
                first.subList(3, 13));
        assertEquals("1580472060", columns(lines.get(10)).get(0));
        assertEquals("1580475600", columns(lines.get(11)).get(0));
    }

    @Test
    void newFirmwareFilesGetForwardAndReverseStartCurrent() throws IOException {
        write("2021-01-01_000000Z.txt", "5958-0042", "3.01", "Type: 1, Scrub: 2, Angle: 180",
                "1609459200, 3.3, 5.5, 10, 0, 1.9, 120.5, 70.25, 130.75, 55.0, 9.5");

        List<String> lines = concatenate();

        assertEquals("Wipe Type: 1 Scrub: 2 Angle: 180 (deg)", lines.get(3));
        List<String> names = columns(lines.get(7));
        assertEquals(List.of("Wipes Completed", "Wipe Time", "Forward Start Current", "Average Current",
                "Reverse Start Current", "Final Current", "Source Resistance"), names.subList(5, 12));
        assertEquals(12, names.size());
        // The averages 70.25 and 130.75 come out as 70.3 and 130.8, rounded to one decimal.
        assertEquals(List.of("10", "1.9", "120.5", "70.3", "130.8", "55.0", "9.5"), columns(lines.get(9)).subList(5, 12));
    }

    @Test
    void emptyForeignAndOtherFilesAreLeftOut() throws IOException {
        // The empty file, the file with the second serial and notes.txt are all left out, leaving
        // nine header lines and the single 120000Z row.
        Files.writeString(new File(Folder, "2020-01-31_110000Z.txt").toPath(), "");
        write("2020-01-31_120000Z.txt", "5958-0042", "2.27", "Scrub: 2, Angle: 180",
                "1580472000, 3.6, 21.5, 12, 4.1, 4.2, 110.5, 60.5, 140.5, 45.0, 8.5");
        write("2020-01-31_130000Z.txt", "5958-0099", "2.27", "Scrub: 2, Angle: 180",
                "1580475600, 3.4, 20.0, 14, 3.9, 4.4, 112.5, 62.5, 142.5, 47.0, 8.7");
        Files.writeString(new File(Folder, "notes.txt").toPath(), "not a measurement");

        List<String> lines = concatenate();

        assertEquals("Logger:             5958-0042", lines.get(1));
        assertEquals(10, lines.size());
        assertEquals("1580472000", columns(lines.get(9)).get(0));
    }

    @Test
    void errorsAreReported() throws IOException {
        Files.writeString(new File(Folder, "notes.txt").toPath(), "not a measurement");
        IOException none = assertThrows(IOException.class, this::concatenate);
        assertEquals("No miniWiper .TXT files found", none.getMessage());

        // The Wipes field "twelve" fails number parsing, and the message starts with the offending
        // file's name.
        write("2020-01-31_120000Z.txt", "5958-0042", "2.27", "Scrub: 2, Angle: 180",
                "1580472000, 3.6, 21.5, twelve, 4.1, 4.2, 110.5, 60.5, 140.5, 45.0, 8.5");
        NumberFormatException word = assertThrows(NumberFormatException.class, this::concatenate);
        assertTrue(word.getMessage().startsWith("File: 2020-01-31_120000Z.txt"));
    }
}
