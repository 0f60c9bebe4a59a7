/*
 * Writes a text file named Cat.TXT in the given directory through a buffered writer opened by the
 * constructor, which replaces any file already there. printHeader writes a fixed block of logger
 * serial and wipe settings ending in a blank line, and print and println append caller text after
 * it. close must be called to flush buffered output to disk.
 */
package IO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class CatFile {
  String SN;
  private BufferedWriter CatFile = null;

  // Constructor
  public CatFile(String path, String SN) throws IOException {
    this.SN = SN;
    CatFile = new BufferedWriter(new FileWriter(path + File.separatorChar
        + "Cat.TXT"));
  }

  public void printHeader(int Type, int Scrub, int Angle, int Timeout,
      int Threshold) throws IOException {
    Calendar c = Calendar.getInstance();
    // Gives a four-digit year, the month as short text in the default locale, the day, a 24-hour
    // time and a time zone name.
    SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMMdd HH:mm:ss zzz");
    println("miniWiper Concatenated Data File");
    println("Logger:             " + SN);
    println("Concatenation Date: " + formatter.format(c.getTime()));
    println("Wipe Type: " + Type + " Scrub: " + Scrub + " Angle: " + Angle
        + " (deg)");
    println("Timeout: " + Timeout + " (second)  Threshold: " + Threshold
        + " (mA)");
    println("");
  }

  public void print(String StringtoPrint) throws IOException {
    CatFile.write(StringtoPrint);
  }

  public void println(String StringtoPrint) throws IOException {
    print(StringtoPrint);
    // Writes the platform line separator.
    CatFile.newLine();
  }

  public void close() throws IOException {
    CatFile.flush();
    CatFile.close();
  }
}
