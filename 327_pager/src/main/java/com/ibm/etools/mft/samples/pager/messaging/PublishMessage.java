package com.ibm.etools.mft.samples.pager.messaging;

import com.ibm.etools.mft.samples.pager.AbstractPagerApplication;

import java.io.CharArrayWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.eclipse.ui.XMLMemento;

/**
 * A class to construct the publication message and any associated information.
 */
public class PublishMessage {
	/**
	 * Copyright Content
	 */
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	// Define a message to publish
	private static Random rand = new Random();
	private String timeDate;
	private String beach;
	private String waves;
	private String wind;

	private String newLine = "\n";
	/**
	 * Used as the exclusive bound of nextInt, so random readings run from "0" to "4".
	 */
	static final int r_wave_min = 5;
	
	/**
	 * randomBeach throws IllegalArgumentException if this array is empty.
	 */
	private static String [] topics = AbstractPagerApplication.topics;
	private String noWaves = AbstractPagerApplication
			.getEnUSResourceString("publishMessage.noWaves"); //$NON-NLS-1$
	private String wavesMeasurement = AbstractPagerApplication
			.getEnUSResourceString("publishMessage.wavesMeasurement"); //$NON-NLS-1$
	private static String wavesLabel = AbstractPagerApplication
			.getEnUSResourceString("publishMessage.wavesLabel"); //$NON-NLS-1$

	private static String lightWinds = AbstractPagerApplication
			.getEnUSResourceString("publishMessage.lightWinds"); //$NON-NLS-1$
	private static String sideWinds = AbstractPagerApplication
			.getEnUSResourceString("publishMessage.sideWinds"); //$NON-NLS-1$
	private static String onShoreWinds = AbstractPagerApplication
			.getEnUSResourceString("publishMessage.onShoreWinds"); //$NON-NLS-1$

	// Define the tags in the XML
	private String rootTagText = "SurfWatch"; //$NON-NLS-1$
	private String timeDateTagText = "TimeDate"; //$NON-NLS-1$
	private String breakTagText = "Break"; //$NON-NLS-1$
	private String wavesTagText = "Waves"; //$NON-NLS-1$
	private String windTagText = "Wind"; //$NON-NLS-1$

	/**
	 * Static fields initialise in textual order. This must stay below lightWinds, sideWinds and
	 * onShoreWinds, or it would hold nulls.
	 */
	private static String[] wind_strengths = { lightWinds, sideWinds,
			onShoreWinds };

	/**
	 * Generate a random publish message. See #setDate(), {@link #randomBeach()},
	 * #randomWaves() and #randomWindStrength()
	 */
	public PublishMessage() {
		// Arguments to this(...) cannot call instance methods, which is why the random helpers are
		// static.
		this(setDate(), randomBeach(), randomWaves(), randomWindStrength());
	}

	/**
	 * Generate a publish message to the supplied settings.
	 * 
	 * @param date
	 *            timestamp.
	 * @param beach
	 *            topic for the message.
	 * @param waves
	 *            wave reading for topic on timestamp.
	 * @param wind
	 *            wind reading for topic on timestamp.
	 */
	public PublishMessage(String date, String beach, String waves, String wind) {
		timeDate = date;
		this.beach = beach;
		this.waves = waves;
		this.wind = wind;
	}

	/**
	 * Return Publication Message.<p>
	 * 
	 * The publication message is in <SurfWatch> ... </SurfWatch> format to match the
	 * Broker XML Parser.
	 * 
	 * @return the Publication Message XML formatted String.
	 * 
	 * @throws IOException 
	 */
	public String getPublishMessage() throws IOException {
		// Children go under a SurfWatch root in the order TimeDate, Break, Waves, Wind. Waves
		// holds the field's current value, so an earlier toString call changes it.
		XMLMemento memento = XMLMemento.createWriteRoot(rootTagText);

		XMLMemento tagNode = (XMLMemento) memento.createChild(timeDateTagText);
		tagNode.putTextData(timeDate);

		tagNode = (XMLMemento) memento.createChild(breakTagText);
		tagNode.putTextData(beach);

		tagNode = (XMLMemento) memento.createChild(wavesTagText);
		tagNode.putTextData(waves);

		tagNode = (XMLMemento) memento.createChild(windTagText);
		tagNode.putTextData(wind);

		CharArrayWriter writer = new CharArrayWriter();
		memento.save(writer);
		return writer.toString();
	}

	/**
	 * Formatted system timestamp.
	 * 
	 * @return the system timestamp (formatted) at the time of generation.
	 */
	private static String setDate() {
		Date date = new Date();
		String day = new SimpleDateFormat("dd.MM.yy").format(date); //$NON-NLS-1$
		// kk is the 1-24 hour, so midnight prints as 24, not 00. yy keeps two year digits.
		String time = new SimpleDateFormat("kk:mm:ss").format(date); //$NON-NLS-1$
		return day + " " + time; //$NON-NLS-1$
	}

	/**
	 * Topic for this message.
	 * 
	 * @return the topic for this message.
	 */
	public String getBeach() {
		return beach;
	}
	
	/**
	 * A publication Topic picked at random.
	 * 
	 * @return a topic picked at random, as a String.
	 */
	public static String randomBeach() {
		return topics[rand.nextInt(topics.length)];
	}
	
	/**
	 * A random wind strength based on the Wind Strength values defined in the ResourceBundles.
	 * 
	 * @return the wind strength, from the internationalisation/localisation resources.
	 */
	private static String randomWindStrength() {
		// return a wind strength from the internationalisation/localisation specific resource bundles
		return wind_strengths[rand.nextInt(wind_strengths.length)];
	}

	private static String randomWaves() {
		// generate a random surf strength reading
		String surf = new String();
		surf = String.valueOf(rand.nextInt(r_wave_min));
		return surf;
	}

	/**
	 * Return the publication message as a single String, representing the 
	 * timestamp, topic, and surf and wind information.
	 * 
	 * @return the Publication message as plain text.
	 */
	public String toString() {
		// This rewrites the waves field, so later calls to getPublishMessage and toString see the
		// formatted text instead of the raw reading. A "0" reading is replaced by the no-waves
		// text.
		if (waves.startsWith("0")) //$NON-NLS-1$
			waves = noWaves;
		else
			waves = new StringBuffer().append(waves).append(" ").append( //$NON-NLS-1$
					wavesMeasurement).toString();
		return new StringBuffer().append(timeDate).append(":").append(newLine) //$NON-NLS-1$
				.append(beach).append(": ").append(wind).append(", ").append( //$NON-NLS-1$$
						wavesLabel).append(" ").append(waves).append(newLine) //$NON-NLS-1$
				.toString();
	}
}
