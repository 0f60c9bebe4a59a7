/*
 * Writes the measurement file's scanTime, taken as seconds since the Unix epoch, as a yyyy-MM-dd
 * HH:mm:ss date in the JVM's default time zone, whose display name is also the column heading.
 */
package Channel;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class TimeAsDate extends Channel {

	public TimeAsDate() {
		super(TimeZone.getDefault().getDisplayName(), "(none)");
		// Short time zone names get a fixed 29-character column; longer ones keep the name-based width
		if (TimeZone.getDefault().getDisplayName().length()<29) {
			formatstring = ", %1$29s";
		}
	}

	@Override
	public void printEU(Locale l) throws IOException {
		long TimeinSeconds;
		TimeinSeconds = currentMeasurementFile.scanTime;
		Calendar c = Calendar.getInstance(); 
		// setTimeInMillis expects milliseconds, so seconds are scaled by 1000; a scanTime of 60
		// becomes 60000.
		c.setTimeInMillis(TimeinSeconds*1000);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		formatter.setTimeZone(TimeZone.getDefault());
		String EUtoPrint=formatter.format(c.getTime());
		this.printColumn(EUtoPrint);
	}

}
