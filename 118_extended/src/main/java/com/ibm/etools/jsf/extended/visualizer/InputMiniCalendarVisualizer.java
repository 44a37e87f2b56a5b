package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.extended.ExtendedPlugin;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.visualization.VisualizerBase;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a design-time preview of a mini calendar for the current month. The preview is a table
 * with a header (month, year and weekday names) and a fixed 6x7 grid of days.
 */
public class InputMiniCalendarVisualizer extends VisualizerBase {

	/**
	 * Always renders the month containing today's date in the default locale. Tag attributes
	 * affect only styling and header layout.
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		if (context == null) {
			throw new NullPointerException();
		}

		// metadata for getting values which should appear within cal
		// regarding date - date for today
		// following section gets the values
		Date today = new Date();

		// current calendar
		Calendar calendar = Calendar.getInstance();

		// format for year text
		String year = (new SimpleDateFormat("yyyy")).format(today);

		// full name of the current month
		String month = (new SimpleDateFormat("MMMMMMMMMM")).format(today);

		// day of the month
		int todayDay = calendar.get(Calendar.DATE);

		// month
		int todayMonth = calendar.get(Calendar.MONTH);

		// determine the first day of the week from the
		// default calendar set up
		int firstDayOfWeek = calendar.getFirstDayOfWeek();

		// set this to the first day of the month for now
		calendar.set(Calendar.DATE, 1);
		// This must be read after the date is set to 1, so that it gives the weekday of the first
		// of the month rather than of today.
		int dayOfWeekFirstOfTheMonth = calendar.get(Calendar.DAY_OF_WEEK);

		// now calculate will allow us to accurately plot the calendar including
		// the previous month days
		int firstDayToShow = dayOfWeekFirstOfTheMonth - firstDayOfWeek;

		// The difference wraps into 0..6. For example, if the 1st falls on Sunday (1) and the week
		// starts on Monday (2), the difference is -1 and becomes 6, so six days of the previous
		// month are shown.
		if (firstDayToShow < 0)
		{
			firstDayToShow = (7 + firstDayToShow);
		}

		// rewind to the correct first day to show
		calendar.add(Calendar.DATE, -firstDayToShow);

		JsfTag tag = getTag(context);
		Document doc = context.getDocument();	// parent of the nodes we are going to create
		Element calendarTable = doc.createElement("TABLE");	// the calendar
		String styleClass = tag.getAttribute("styleClass");
		if (null == styleClass) { styleClass = "calendar"; }
		calendarTable.setAttribute("class", styleClass);
		String style = tag.getAttribute("style");
		if (null != style) calendarTable.setAttribute("style", style);


		VisualizerUtil.appendAttributes(calendarTable,new String[]{"dir"},context.getSelf().getAttributes());

		// set up header row
		// TR calendarTable object of TRs
		Element headerRow = doc.createElement("TR");

		// start with header cell which holds all the header info
		// TD headerRow object of TDs
		Element headerCell = doc.createElement("TD");

		// header table object of calendarHeaderTableHeader TR's
		Element headerTable = doc.createElement("TABLE");
		// Each part takes its CSS class from styleClass plus a suffix, so a custom styleClass
		// needs the full set of suffixed rules.
		headerTable.setAttribute("class", styleClass+"-Header");
		headerTable.setAttribute("width", "100%");

		// tree pieces together
		calendarTable.appendChild(headerRow); // TR
		headerRow.appendChild(headerCell); // TD
		headerCell.appendChild(headerTable); // Table

		// which style are we looking at here?
		String multiLine = tag.getAttribute("multiLine");



		// both require header information of year and month
		if ((multiLine != null) && (multiLine.equalsIgnoreCase("true") == false))
		{
			// set up the month year line first off
			Element monthyearRow = doc.createElement("TR");  // TR

			// year and month cell
			Element monthyearCell = doc.createElement("TD"); // TD
			monthyearCell.setAttribute("class", styleClass+"-HeaderYear");
			// The colspan of 5 plus the two arrow cells spans the seven weekday columns.
			monthyearCell.setAttribute("colspan", "5");
			monthyearCell.setAttribute("align","center");
			monthyearCell.appendChild(doc.createTextNode(month + " " + year));

			// month previous arrow
			Element leftCell = doc.createElement("TD"); // TD
			leftCell.setAttribute("class", styleClass+"-HeaderYear");
			leftCell.setAttribute("align","left");
			Element leftImg = doc.createElement("IMG");
			String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/Cal-Hinky-prev.gif");
			leftImg.setAttribute("src", path);
			leftCell.appendChild(leftImg);

			// month next arrow
			Element rightCell = doc.createElement("TD"); // TD
			rightCell.setAttribute("class", styleClass+"-HeaderYear");
			rightCell.setAttribute("align","right");
			Element rightImg = doc.createElement("IMG");
			path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/Cal-Hinky-next.gif");
			rightImg.setAttribute("src", path);
			rightCell.appendChild(rightImg);

			// build out this table
			headerTable.appendChild(monthyearRow); // TR
			monthyearRow.appendChild(leftCell);
			monthyearRow.appendChild(monthyearCell);
			monthyearRow.appendChild(rightCell);
		}
		else // multiLine not set or true
		{
			// set up the year line first off
			Element yearRow = doc.createElement("TR");  // TR

			// month previous arrow
			Element leftCell = doc.createElement("TD"); // TD
			leftCell.setAttribute("class", styleClass+"-HeaderYear");
			leftCell.setAttribute("align","left");
			Element leftImg = doc.createElement("IMG");
			String path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/Cal-Hinky-prev.gif");
			leftImg.setAttribute("src", path);
			leftCell.appendChild(leftImg);

			// year cell
			Element yearCell = doc.createElement("TD"); // TD
			yearCell.setAttribute("class", styleClass+"-HeaderYear");
			yearCell.setAttribute("colspan", "5");
			yearCell.setAttribute("align","center");
			yearCell.appendChild(doc.createTextNode(year));

			// month next arrow
			Element rightCell = doc.createElement("TD"); // TD
			rightCell.setAttribute("class", styleClass+"-HeaderYear");
			rightCell.setAttribute("align","right");
			Element rightImg = doc.createElement("IMG");
			path = VisualizerUtil.getFullFilePath(ExtendedPlugin.getDefault().getBundle(), "icons/Cal-Hinky-next.gif");
			rightImg.setAttribute("src", path);
			rightCell.appendChild(rightImg);

			// set up the month line
			Element monthRow = doc.createElement("TR");  // TR
			Element monthCell = doc.createElement("TD"); // TD
			monthCell.setAttribute("class", styleClass+"-HeaderMonth");
			monthCell.setAttribute("colspan", "5");
			monthCell.setAttribute("align","center");
			monthCell.appendChild(doc.createTextNode(month));

			// build out the header
			headerTable.appendChild(yearRow); // TR
			yearRow.appendChild(leftCell); // TD
			yearRow.appendChild(yearCell);
			yearRow.appendChild(rightCell);

			headerTable.appendChild(monthRow); // TR
			// Clones are needed because a DOM node can have only one parent. Appending leftCell
			// again would move it out of the year row.
			monthRow.appendChild(leftCell.cloneNode(true)); // TD
			monthRow.appendChild(monthCell);
			monthRow.appendChild(rightCell.cloneNode(true));
		}

		// now on to the weekdays heading
		Element weekdayRow = doc.createElement("TR");

		// note that calendar.getFirstDayOfWeek() == 1 is Sunday
		int weekday = firstDayOfWeek;

		// step through days of week
		for (int index=0; index<7; ++index)
		{
			// the actual cell
			Element weekdayCell = doc.createElement("TD"); // TD
			weekdayCell.setAttribute("class", styleClass+"-HeaderWeekday");
			weekdayCell.setAttribute("align","center");
			// Wraps the weekday back to Sunday (1). Starting from firstDayOfWeek, the seven
			// columns cover each Calendar weekday constant once, so weekdayName is never left
			// null.
			if (weekday > 7) weekday = 1;

			String weekdayName = null;
			switch (weekday)
			{
			case Calendar.SUNDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Sunday;
				break;
			case Calendar.MONDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Monday;
				break;
			case Calendar.TUESDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Tuesday;
				break;
			case Calendar.WEDNESDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Wednesday;
				break;
			case Calendar.THURSDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Thursday;
				break;
			case Calendar.FRIDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Friday;
				break;
			case Calendar.SATURDAY:
				weekdayName = Messages.MiniCalendarVisualizer_Saturday;
				break;
			}

			weekdayCell.appendChild(doc.createTextNode(weekdayName));
			weekdayRow.appendChild(weekdayCell);
			++weekday;
		}

		// build the header
		headerTable.appendChild(weekdayRow);

		// now get down to it and actual days - calendar holds temporally correct
		// days to be added in on the basis of firstDayOfTheMonth
		Element bodyRow  = doc.createElement("TR");  // TR
		Element bodyCell = doc.createElement("TD"); // TD
		Element bodyTable = doc.createElement("TABLE");
		bodyTable.setAttribute("class", styleClass+"-Body");
		bodyTable.setAttribute("width", "100%");

		// tree pieces together
		calendarTable.appendChild(bodyRow); // TR
		bodyRow.appendChild(bodyCell); // TD
		bodyCell.appendChild(bodyTable); // Table

		// give room for 6 weeks worth of days
		for (int week = 0; week < 6; ++week)
		{
			// add another week
			Element weekRow = doc.createElement("TR");  // TR

			// now add the seven days
			for (int day = 1; day <= 7; ++day)
			{
				// now add the cell
				Element dayCell = doc.createElement("TD"); // TD

				// extract out day and month
				String dayClass = null;
				// The calendar was rewound to the first cell and advances one day per cell, so it
				// already holds this cell's date.
				int dayToShow = calendar.get(Calendar.DATE);
				int monthToShow = calendar.get(Calendar.MONTH);

				// The year is not compared. Over 42 consecutive days the same month number cannot
				// occur in two different years.
				if ((dayToShow == todayDay) && (monthToShow == todayMonth))
				{
					// want to highlight today
					dayClass = styleClass+"-CurrentToday";
				}
				else if (monthToShow == todayMonth)
				{
					// allocate the normal style
					dayClass = styleClass+"-CurrentMonth";
				}
				else
				{
					dayClass = styleClass+"-OtherMonth";
				}

				dayCell.setAttribute("class", dayClass);
				dayCell.appendChild(doc.createTextNode(String.valueOf(dayToShow)));
				weekRow.appendChild(dayCell);

				// advancing one day each time
				calendar.add(Calendar.DATE, 1);
			}

			// appending one week at a time
			bodyTable.appendChild(weekRow);
		}

		context.putVisual(calendarTable);

		return VisualizerReturnCode.OK;
	}

}
