/*
 * Writes the measurement file's scanTime, as seconds since the Unix epoch, in yyyy-MM-dd HH:mm:ss
 * form in UTC, so the text does not depend on the default time zone.
 */
package Channel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeAsUTCDate extends Channel {

	public TimeAsUTCDate() {
		super("UTC_Date_&_Time", "(none)");
		// Fixed 29-character column for the date and time
		formatstring = ", %1$29s";
	}

	@Override
	public void printEU(Locale l) throws IOException {
		long TimeinSeconds;
		TimeinSeconds = currentMeasurementFile.scanTime;
		Calendar c = Calendar.getInstance(); 
		c.setTimeInMillis(TimeinSeconds*1000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// With UTC fixed, a scanTime of 86400 always prints as 1970-01-02 00:00:00.
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		String EUtoPrint=formatter.format(c.getTime());
		this.printColumn(EUtoPrint);
	}

}
