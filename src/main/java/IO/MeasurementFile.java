/*
 * Parses one comma-separated measurement text file. The constructor reads a fixed header into
 * public fields, and each readScan call reads one data line into the per-scan fields. The header
 * layout depends on the OS revision number on the second line. An empty file leaves the reader
 * unopened and the fields at their defaults apart from length, so readScan and close need a
 * non-empty file.
 */
package IO;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class MeasurementFile {
  public String sensorSN;
  public String revisionLine;
  public double OSrevision;
  public int Type;
  public int Scrub;
  public int Angle;
  public int Timeout;
  public int Threshold;
  public String captionLine;
  public long scanTime;
  public double Battery;
  public double T;
  public int Wipes;
  public double CalWipeTime;
  public double WipeTime;
  public double StartCurrent;
  public double AverageCurrent;
  public double PeakCurrent;
  public double FinalCurrent;
  public double RSource;
  public long length;
  public int NScan;
  private BufferedReader measurementFileReader = null;

  // Constructor
  public MeasurementFile(String pathname, String filename) throws IOException {
    File measurementFile = new File(pathname + File.separatorChar + filename);
    // The size is read before opening, and a missing file also reports 0, so it is skipped the
    // same way.
    length = measurementFile.length();
    if (length == 0) { // ignore empty file
      return;
    }

    measurementFileReader = new BufferedReader(new FileReader(pathname
        + File.separatorChar + filename));

    try {
      // Read header lines followed by data
      sensorSN = measurementFileReader.readLine();
      revisionLine = measurementFileReader.readLine();

      // For example "OS REV: 2.30" becomes "2.30" and parses to 2.3.
      String osr = revisionLine.replace("OS REV:", "").trim();
      OSrevision = Double.parseDouble(osr);

      // Up to revision 2.27 the first caption line has no Type value, so Type is set to 0.
      if (OSrevision <= 2.27) {
        // This local shadows the captionLine field, so the field is set only by the Timeout and
        // Threshold read below.
        String captionLine = measurementFileReader.readLine();
        captionLine = captionLine.replace("Scrub:", "");
        captionLine = captionLine.replace("Angle:", "");

        // For example "Scrub: 3, Angle: 90" becomes " 3,  90", which splits and trims to 3 and 90.
        String[] captionarray = captionLine.split(",");
        for (int i = 0; i < captionarray.length; i++)
          captionarray[i] = captionarray[i].trim();
        Scrub = Integer.parseInt(captionarray[0]);
        Angle = Integer.parseInt(captionarray[1]);
        Type = 0;

      } else {
        String captionLine = measurementFileReader.readLine();
        captionLine = captionLine.replace("Type:", "");
        captionLine = captionLine.replace("Scrub:", "");
        captionLine = captionLine.replace("Angle:", "");

        String[] captionarray = captionLine.split(",");
        for (int i = 0; i < captionarray.length; i++)
          captionarray[i] = captionarray[i].trim();
        Type = Integer.parseInt(captionarray[0]);
        Scrub = Integer.parseInt(captionarray[1]);
        Angle = Integer.parseInt(captionarray[2]);
      }
      // For example "Timeout: 30, Threshold: 500" gives 30 and 500.
      captionLine = measurementFileReader.readLine();
      captionLine = captionLine.replace("Timeout:", "");
      captionLine = captionLine.replace("Threshold:", "");
      String[] captionarray = captionLine.split(",");
      for (int i = 0; i < captionarray.length; i++)
        captionarray[i] = captionarray[i].trim();
      Timeout = Integer.parseInt(captionarray[0]);
      Threshold = Integer.parseInt(captionarray[1]);
      // Reads the column caption line, so the reader is left at the first data line.
      captionLine = measurementFileReader.readLine();
    } catch (IOException | RuntimeException e) { // a bad header leaves no open file
      measurementFileReader.close();
      throw e;
    }
  }

  /**
   * Returns -1 at end of file and 0 after parsing a line. Each line needs at least eleven columns
   * in this order. A bad number or a short line throws after the earlier fields of that scan have
   * already been updated.
   */
  public int readScan() throws IOException, NumberFormatException {
    String myscan = measurementFileReader.readLine();
    if (myscan == null) // end of file reached
      return -1;
    String[] lineElements = myscan.split(",");
    for (int i = 0; i < lineElements.length; i++)
      lineElements[i] = lineElements[i].trim();
    scanTime = Long.parseLong(lineElements[0]);
    Battery = Double.parseDouble(lineElements[1]);
    T = Double.parseDouble(lineElements[2]);
    Wipes = Integer.parseInt(lineElements[3]);
    CalWipeTime = Double.parseDouble(lineElements[4]);
    WipeTime = Double.parseDouble(lineElements[5]);
    StartCurrent = Double.parseDouble(lineElements[6]);
    AverageCurrent = Double.parseDouble(lineElements[7]);
    PeakCurrent = Double.parseDouble(lineElements[8]);
    FinalCurrent = Double.parseDouble(lineElements[9]);
    RSource = Double.parseDouble(lineElements[10]);
    return 0;
  }

  public void close() throws IOException {
    measurementFileReader.close();
  }
}
