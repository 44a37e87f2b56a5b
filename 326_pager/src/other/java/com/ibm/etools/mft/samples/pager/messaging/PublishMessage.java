package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.etools.mft.samples.pager.AbstractPagerApplication;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.eclipse.ui.XMLMemento;

/**
 * Represents the publish XML message, built as a series of mementos
 *
 */
public class PublishMessage {
	public static final String copyright = "Licensed Material - Property of Example " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2008 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Corp."; //$NON-NLS-1$

	private static Random rand = new Random();

	private String timeDate;
	private String beach;
	private String waves;
	private String wind;
	private String newLine = "\n"; //$NON-NLS-1$

	static final int r_wave_min = 5;

	private static String[] topics = AbstractPagerApplication.topics;

	private String noWaves = AbstractPagerApplication.getEnUSResourceString("publishMessage.noWaves"); //$NON-NLS-1$
	private String wavesMeasurement = AbstractPagerApplication.getEnUSResourceString("publishMessage.wavesMeasurement"); //$NON-NLS-1$

	private static String wavesLabel = AbstractPagerApplication.getEnUSResourceString("publishMessage.wavesLabel"); //$NON-NLS-1$

	private static String lightWinds = AbstractPagerApplication.getEnUSResourceString("publishMessage.lightWinds"); //$NON-NLS-1$
	private static String sideWinds = AbstractPagerApplication.getEnUSResourceString("publishMessage.sideWinds"); //$NON-NLS-1$
	private static String onShoreWinds = AbstractPagerApplication.getEnUSResourceString("publishMessage.onShoreWinds"); //$NON-NLS-1$

	private String rootTagText = "SurfWatch"; //$NON-NLS-1$
	private String timeDateTagText = "TimeDate"; //$NON-NLS-1$
	private String breakTagText = "Break"; //$NON-NLS-1$
	private String wavesTagText = "Waves"; //$NON-NLS-1$
	private String windTagText = "Wind"; //$NON-NLS-1$
	
	private static String[] wind_strengths = {
			lightWinds, sideWinds, onShoreWinds
	};

	/**
	 * Creates a default surfwatch update publish message
	 */
	public PublishMessage() {
		// Each random pick draws independently from the shared Random. Beach and wind come from
		// fixed lists, and waves come from randomWaves().
		this(setDate(), randomBeach(), randomWaves(), randomWindStrength());
	}

	/**
	 * Creates a customized publish message
	 * @param timeDate current time and date
	 * @param beach geographical location
	 * @param waves height
	 * @param wind strength
	 */
	public PublishMessage(String timeDate, String beach, String waves,
			String wind) {
		this.timeDate = timeDate;
		this.beach = beach;
		this.waves = waves;
		this.wind = wind;
	}

	/**
	 * <p>Returns the mementos used to represent the message</p>
	 * <p>The message is written out as an XML String for deployment on a message queue.</p>
	 * @return message XML as a String
	 * @throws IOException thrown by <code>XMLMemento.save()</code> if the message cannot be written
	 */
	public String getPublishMessage() throws IOException {
		@SuppressWarnings("restriction")
		XMLMemento publishMessage = XMLMemento.createWriteRoot(rootTagText);
		// The children are written in this order, so the XML always lists TimeDate, Break, Waves,
		// Wind under SurfWatch.
		publishMessage.createChild(timeDateTagText).putTextData(timeDate);
		publishMessage.createChild(breakTagText).putTextData(beach);
		publishMessage.createChild(wavesTagText).putTextData(waves);
		publishMessage.createChild(windTagText).putTextData(wind);

		CharArrayWriter writer = new CharArrayWriter();
		publishMessage.save(writer);
		return writer.toString();
	}

	/**
	 * Built from a single Date so the date and the time describe the same instant. kk counts hours
	 * 1 to 24, so just after midnight the time reads 24:mm:ss instead of 00:mm:ss.
	 */
	private static String setDate() {
		Date now = new Date();
		String dateString = new SimpleDateFormat("dd.MM.yy").format(now); //$NON-NLS-1$
		String timeString = new SimpleDateFormat("kk:mm:ss").format(now); //$NON-NLS-1$
		return new StringBuilder(dateString) .append(" ") .append(timeString).toString(); //$NON-NLS-1$
	}

	/**
	 * Retrieves the beach value in the message
	 * @return beach name
	 */
	public String getBeach() {
		return beach;
	}

	/**
	 * Returns a random beach selected from topics
	 * @return topic in topics selected by index from a random number
	 */
	public static String randomBeach() {
		// An empty topics array makes nextInt(0) throw IllegalArgumentException.
		return topics[rand.nextInt(topics.length)];
	}

	private static String randomWindStrength() {
		return wind_strengths[rand.nextInt(wind_strengths.length)];
	}

	private static String randomWaves() {
		// nextInt(r_wave_min) gives 0 to 4, so the result is a single digit from "0" to "4".
		return (new String()).valueOf(rand.nextInt(r_wave_min));
	}

	@Override
	public String toString() {
		// A leading "0" marks a calm sea and prints the no-waves text. Any other value gets the
		// measurement unit, e.g. "3" becomes "3 " followed by wavesMeasurement.
		if (waves.startsWith("0")) { //$NON-NLS-1$
			waves = noWaves;
		} else {
			waves = waves + " " + wavesMeasurement; //$NON-NLS-1$
		}
		return new StringBuilder(String.valueOf(timeDate)) .append(":").append(newLine) //$NON-NLS-1$
				.append(beach)
                .append(": ").append(wind) //$NON-NLS-1$
				.append(", ").append(wavesLabel) //$NON-NLS-1$
				.append(" ").append(waves).append(newLine).toString(); //$NON-NLS-1$
	}

}
