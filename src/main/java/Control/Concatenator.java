/*
 * Finds the measurement files in one folder whose names fit a fixed pattern, sorts them by name
 * and copies every scan from each into a single cat file, reporting progress on a Swing progress
 * bar. Only files whose sensor serial number matches the first non-empty file are written. The
 * channel list and the cat file header are built once, from the first accepted file. Each channel
 * is then bound to the current measurement file and to the cat file, and writes one column per
 * scan row. On an I/O or number-format error, the open files are closed and the error is rethrown
 * with the file name added.
 */
package Control;

import Channel.AverageCurrent;
import Channel.Battery;
import Channel.CalWipeTime;
import Channel.Channel;
import Channel.FinalCurrent;
import Channel.ForwardStartCurrent;
import Channel.NullChannel;
import Channel.PeakCurrent;
import Channel.RSource;
import Channel.ReverseStartCurrent;
import Channel.StartCurrent;
import Channel.Temperature;
import Channel.TimeAsDate;
import Channel.TimeAsUTCDate;
import Channel.TimeSeconds;
import Channel.WipeTime;
import Channel.Wipes;

import IO.CatFile;
import IO.MeasurementFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JProgressBar;

/**
 * Control class to read measurement files and create the concatenated file
 */

public class Concatenator {
    /**
     * Serial number from the first non-empty measurement file, null until then; it is never reset,
     * so a second call on the same object keeps filtering by the earlier serial number.
     */
    public String SN = null;

    private final String measurementsPath;

    /**
     * Written only through updateProgress, which posts the change to the Swing event thread.
     */
    private final JProgressBar mpb;


    public Concatenator(JProgressBar mpb, String dapFolder) {
        measurementsPath = dapFolder;
        this.mpb = mpb;
    }

    /**
     * Lists the folder twice over the same listing, first to size the name array and then to fill
     * it, so the predicate must give the same answer on both passes.
     */
    public void Concatenate() throws IOException, NumberFormatException {
        MeasurementFile myRaWfile = null;
        CatFile mycatf = null;
        ArrayList<Channel> ChannelArray = new ArrayList<>();

        String[] measurementFileNames;

        updateProgress(0);

        //get miniWiper .TXT files in the measurements directory
        //and sort them
        File measurementsFolder = new File(measurementsPath);
        String[] measurementFilesAndMaybeOthers = measurementsFolder.list();
        int count = 0;
        int i;

        // count the number of .TXT files in the folder
        for (i = 0; i < measurementFilesAndMaybeOthers.length; i++) {
            if (isMeasurementFile(measurementFilesAndMaybeOthers[i])) {
                count++;
            }
        }
        
        // With no matching names the method fails here, before any cat file is created.
        if (0 == count) {
            throw new IOException("No miniWiper .TXT files found");
        }

        // build a list of file names
        measurementFileNames = new String[count];

        // Reused as the write index; the second pass matches exactly as many names as the first,
        // so the array fills without gaps.
        count = 0;

        for (i = 0; i < measurementFilesAndMaybeOthers.length; i++) {
            if (isMeasurementFile(measurementFilesAndMaybeOthers[i])) {
                measurementFileNames[count] = measurementFilesAndMaybeOthers[i];
                count++;
            }
        }

        measurementFilesAndMaybeOthers = null; // allow gc

        // sort .TXT file names
        Arrays.sort(measurementFileNames);

        // read measurement files, concatenate them into the cat file
        for (int fileindex = 0; fileindex < measurementFileNames.length; fileindex++) {
            // Files are processed in the lexical order of their names, which sets the row order in
            // the cat file.
            try {
                // Example: with 4 files the bar shows 0, 25, 50 and 75 before each file; it never
                // reaches 100 and is reset to 0 at the end.
                updateProgress((int) (100.0 * fileindex / measurementFileNames.length));
                System.out.println("processing file: " + measurementFileNames[fileindex]);
                myRaWfile = new MeasurementFile(measurementsPath, measurementFileNames[fileindex]);

                // Files whose length is 0 are skipped entirely, neither read nor closed.
                if (myRaWfile.length != 0) {
                    if (SN == null) {
                        SN = myRaWfile.sensorSN;		// get SN from first rawfile
                    }
                    // A file with a different serial number is reported and skipped, but still
                    // closed below.
                    if (SN.contentEquals(myRaWfile.sensorSN)) {
                        //prepare data channels on first pass
                        if (ChannelArray.size() == 0) {
                            // The layout is chosen once, from the first accepted file's Type. Both
                            // sets have 13 channels: for any Type other than 0, NullChannel fills
                            // the seventh column, and forward and reverse start currents take the
                            // places of start and peak current.
                            if (myRaWfile.Type == 0) {

                                ChannelArray.add(new TimeSeconds());
                                ChannelArray.add(new TimeAsUTCDate());
                                ChannelArray.add(new TimeAsDate());
                                ChannelArray.add(new Battery());
                                ChannelArray.add(new Temperature());
                                ChannelArray.add(new Wipes());
                                ChannelArray.add(new CalWipeTime());
                                ChannelArray.add(new WipeTime());
                                ChannelArray.add(new StartCurrent());
                                ChannelArray.add(new AverageCurrent());
                                ChannelArray.add(new PeakCurrent());
                                ChannelArray.add(new FinalCurrent());
                                ChannelArray.add(new RSource());
                            } else {
                                ChannelArray.add(new TimeSeconds());
                                ChannelArray.add(new TimeAsUTCDate());
                                ChannelArray.add(new TimeAsDate());
                                ChannelArray.add(new Battery());
                                ChannelArray.add(new Temperature());
                                ChannelArray.add(new Wipes());
                                ChannelArray.add(new NullChannel());
                                ChannelArray.add(new WipeTime());
                                ChannelArray.add(new ForwardStartCurrent());
                                ChannelArray.add(new AverageCurrent());
                                ChannelArray.add(new ReverseStartCurrent());
                                ChannelArray.add(new FinalCurrent());
                                ChannelArray.add(new RSource());
                            }
                        }

                        // attach data files to channels
                        for (i = 0; i < ChannelArray.size(); i++) {
                            // Rebinding is repeated for every accepted file so that each channel
                            // reads scans from the file now open.
                            ChannelArray.get(i).currentMeasurementFile = myRaWfile;
                        }

                        // Created with the first accepted file and named from its serial number;
                        // the header records only that file's settings.
                        if (mycatf == null) {
                            mycatf = new CatFile(measurementsPath, myRaWfile.sensorSN);
                            mycatf.printHeader(myRaWfile.Type, myRaWfile.Scrub, myRaWfile.Angle, myRaWfile.Timeout, myRaWfile.Threshold);
                            mycatf.println("");

                            // attach catfile to channels
                            for (i = 0; i < ChannelArray.size(); i++) {
                                // The channels get the cat file before the name row and the unit
                                // row are printed through them.
                                ChannelArray.get(i).currentCatFile = mycatf;
                            }

                            // print channel names
                            for (i = 0; i < ChannelArray.size(); i++) {
                                ChannelArray.get(i).printChannelName();
                            }
                            mycatf.println("");

                            // print channel units
                            for (i = 0; i < ChannelArray.size(); i++) {
                                ChannelArray.get(i).printChannelUnit();
                            }
                            mycatf.println("");
                        }

                        //print channel data
                        while (myRaWfile.readScan() != -1) {
                            for (i = 0; i < ChannelArray.size(); i++) {
                                ChannelArray.get(i).printEU(Locale.US);
                            }
                            mycatf.println("");
                        }
                    } else {
                        System.out.println("Incorrect sensor: " + SN);
                    }
                    myRaWfile.close();
                }
            } catch (IOException e) {
                // The original exception survives only as text in the new message; it is not
                // chained as the cause.
                closeFiles(myRaWfile, mycatf);
                throw new IOException("File: " + measurementFileNames[fileindex] + "\n" + e);
            } catch (NumberFormatException n) {
                closeFiles(myRaWfile, mycatf);
                throw new NumberFormatException("File: " + measurementFileNames[fileindex] + "\n" + n);
            }
        }
        // Stays null when every matching file was empty, and the method then returns without
        // writing any cat file.
        if (mycatf != null) {
            mycatf.close();
        }
        updateProgress(0);
    }

    /* --------------------------------------------------------------------
     * thread safe updating of the progressbar
     * --------------------------------------------------------------------*/
    private void updateProgress(final int value) {

        // value is captured by the Runnable and applied later on the event thread, not at the time
        // of the call.
        Runnable dorun
                = new Runnable() {
                    @Override
                    public void run() {
                        mpb.setValue(value);
                    }
                };

        try {
            javax.swing.SwingUtilities.invokeLater(dorun);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /* --------------------------------------------------------------------
     * close the measurement file being read and the cat file on an error;
     * an empty measurement file was never opened
     * --------------------------------------------------------------------*/
    private void closeFiles(MeasurementFile measurementFile, CatFile catFile) throws IOException {
        // The length test mirrors the check in Concatenate that decides whether a file is read and
        // closed.
        if ((measurementFile != null) && (measurementFile.length != 0)) {
            measurementFile.close();
        }
        if (catFile != null) {
            catFile.close();
        }
    }

    /* --------------------------------------------------------------------
     * measurement file names have '-' at positions 4 and 7,
     * 'Z' at position 17 and end with .txt
     * --------------------------------------------------------------------*/

    private boolean isMeasurementFile(String filename) {
        // The length test comes first so that charAt(17) cannot throw on short names. Since 'Z'
        // sits at index 17 and ".txt" must follow it, the shortest accepted name has 22
        // characters. The suffix test is case-sensitive, so a name ending in ".TXT" is rejected.
        return ((filename.length() > 17) && (filename.charAt(4) == '-') && (filename.charAt(7) == '-') && (filename.charAt(17) == 'Z') && (filename.endsWith(".txt")));
    }

}
