/*
 * Base for the output columns: each subclass formats one value from the shared measurement file
 * and hands it to printColumn, which writes it to the cat file behind a comma. printChannelName
 * and printChannelUnit write the heading rows, and printLF ends a row. currentCatFile and
 * currentMeasurementFile must be set before any print call.
 */
package Channel;

import IO.CatFile;
import IO.MeasurementFile;

import java.io.IOException;
import java.util.Locale;

public abstract class Channel {
	public final int EUFieldPrecision=6;
	public final int EUFieldWidth=12;
	public String ChannelName="";
	public String Unit="";
	public boolean ComputedFlag=false;
	public String formatstring=null;
	public CatFile currentCatFile;
	public MeasurementFile currentMeasurementFile;
	
	public abstract void printEU(Locale l) throws IOException;
	
	public Channel(String Name, String Units) {
		ChannelName=Name;
		Unit = Units;
		// A 7-character name gives ",%1$14s" and a 15-character name gives ",%1$17s", two wider
		// than the value text each subclass builds.
		if (ChannelName.length()>EUFieldWidth) {
			formatstring = ",%1$" + (ChannelName.length()+2) + "s";
		} else {
			formatstring = ",%1$" + (EUFieldWidth+2) + "s";
		}
	}
	
	public void printLF() throws IOException {
		currentCatFile.println("");
	}
	
	public void printColumn(String StringtoPrint) throws IOException {
		String myoutstring=String.format(formatstring, StringtoPrint);
		currentCatFile.print(myoutstring);
	}
	
	public void printChannelName() throws IOException {
		this.printColumn(ChannelName);
	}
	
	public void printChannelUnit() throws IOException {
		this.printColumn(Unit);
	}
	
	public String getChannelName() {
		return ChannelName;
	}
	
	public String getUnit() {
		return Unit;
	}
}
