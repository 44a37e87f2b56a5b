/*
 * Places the figures of the broker topology editor and saves their layout to an XML file through
 * the Eclipse XMLMemento API. initialize and persistGraphicalData fill componentTable, keyed by
 * part uuid, with broker and collective components read from a memento. updateBrokerPart and
 * updateCollectivePart then take a stored location, size or color from that table, and compute a
 * new one only for parts that are not there, registering newly placed parts as they go. A single
 * shared instance serves all callers, so the table, the topology component and the counters rang
 * and lastCollectiveY carry over from one call to the next.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.topology.editparts.BrokerEditPart;
import com.ibm.etools.mft.admin.topology.editparts.BrokerTopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.CollectiveEditPart;
import com.ibm.etools.mft.admin.topology.editparts.ITopologyEditPart;
import com.ibm.etools.mft.admin.topology.editparts.WireEditPart;
import com.ibm.etools.mft.admin.topology.figures.CollectiveFigure;
import com.ibm.etools.mft.admin.topology.figures.WireBendPoint;
import com.ibm.etools.mft.admin.topology.xml.BrokerComponent;
import com.ibm.etools.mft.admin.topology.xml.BrokerTopologyGraphicalComponent;
import com.ibm.etools.mft.admin.topology.xml.CollectiveComponent;
import com.ibm.etools.mft.admin.topology.xml.IWiredComponent;
import com.ibm.etools.mft.admin.topology.xml.WireBendPointComponent;
import com.ibm.etools.mft.admin.topology.xml.WireComponent;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.XMLMemento;

public class LocationFactory implements ITopologyConstants {

	public static final String copyright = "Licensed Material - Property of IBM "
			+ "5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static LocationFactory cvUniqueInstance = null;

	/**
	 * Step added to x and y each time the candidate spot in setNewLocation overlaps a child.
	 * deltaY is also the lift giveNewLocation applies to a collective above its brokers.
	 */
	private int deltaX = 64;
	private int deltaY = 26;
	/**
	 * Each new diagonal run in setNewLocation starts 32 further right and 52 lower than the
	 * previous run.
	 */
	private final int dx = 32;
	private final int dy = 52;
	private final int primaryX = 30;
	private final int primaryY = 40;
	/**
	 * Count of diagonal runs started by setNewLocation. The code only ever increases it, so in
	 * later searches the first run reaches further right before it wraps.
	 */
	private int rang = 0;
	/**
	 * Holds the y of the last point returned by giveNewLocation, so that a following collective
	 * computed at the same y is lifted further.
	 */
	private int lastCollectiveY = 0;

	/**
	 * Maps a part uuid to the BrokerComponent or CollectiveComponent holding its saved layout.
	 * readMemento replaces the whole content, and the set*Location methods add parts they have
	 * just placed.
	 */
	private Hashtable componentTable = new Hashtable();

	//  Used for persistence.
	private BrokerTopologyGraphicalComponent ivTopologyComponent;

	private LocationFactory() {
	}

	/**
	 * Initialize the location factory, from persisted XML state. If the topology file
	 * does not exist or cannot be read, this is ignored.
	 */
	public void initialize(BAWorkbenchModel workbenchModel, BrokerTopologyEditPart topologyEditPart) {

		// A missing or unreadable file returns before readMemento runs, so componentTable keeps
		// whatever an earlier load or save left in it.
		File topologyFile = workbenchModel.getFilePath().toFile();
		if (!topologyFile.exists() || !topologyFile.canRead())
			return;
		/* Restore pre-persisted state. */

		FileInputStream fis = null;
		InputStreamReader reader = null;
		try {
			fis = new FileInputStream(topologyFile);
			// Decoded as UTF-8, the encoding persistGraphicalData writes with.
			reader = new InputStreamReader(fis, "utf-8"); //$NON-NLS-1$
			XMLMemento memento = XMLMemento.createReadRoot(reader);
			readMemento(memento, topologyEditPart);
		} catch (IOException ioe) {
			// Don't do anything. Just return.
			Trace.traceMethodError("LocationFactory.initialize(...)", "IOException occured:" + ioe);  //$NON-NLS-1$//$NON-NLS-2$
		} catch (WorkbenchException we) {
			// Don't do anything. Just return.
			Trace.traceMethodError("LocationFactory.initialize(...)", "WorkbenchException occured:" + we);  //$NON-NLS-1$//$NON-NLS-2$
		} finally {
			// Closing the reader also closes fis. The separate close of fis still matters when the
			// reader constructor threw and reader stayed null.
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException ioe) {
					AdminConsolePluginUtil.openErrorOnException(ioe);
				}
			}
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ioe) {
					AdminConsolePluginUtil.openErrorOnException(ioe);
				}
			}
		}
	}

	public void persistGraphicalData(BrokerTopologyEditPart topologyEditPart, BAWorkbenchModel workbenchModel) {
		File topologyFile = workbenchModel.getFilePath().toFile();

		FileOutputStream fos = null;
		OutputStreamWriter writer = null;
		try {
			// The memento is built from the live parts before the file is opened. Creating the
			// FileOutputStream then truncates the existing file.
			XMLMemento memento = writeMemento(topologyEditPart);
			fos = new FileOutputStream(topologyFile);
			writer = new OutputStreamWriter(fos, "utf-8"); //$NON-NLS-1$
			memento.save(writer);
			// Rebuilds componentTable from the memento just written rather than from disk, so
			// parts placed since the last load now count as stored and match the saved file.
			readMemento(memento, topologyEditPart);
		} catch (IOException ioe) {
			// save problem, delete the saved file.
			topologyFile.delete();
			MBDAMessageDialog.openError(SAVING_PROBLEM, STATE_PROBLEM);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException ioe) {
					AdminConsolePluginUtil.openErrorOnException(ioe);
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException ioe) {
					AdminConsolePluginUtil.openErrorOnException(ioe);
				}
			}
		}
	}

	public static LocationFactory getInstance() {
		if (cvUniqueInstance == null)
			cvUniqueInstance = new LocationFactory();

		return cvUniqueInstance;
	}

	/**
	 * A stored location wins. A broker with no entry gets a free spot from setNewLocation, and its
	 * entry is added after placement, so the next call for the same uuid takes the early return.
	 */
	private void setBrokerLocation(BrokerEditPart broker, BrokerTopologyEditPart topology){
		String uuid = broker.getUuid();
		if (uuid != null) {
			BrokerComponent brokerComponent = (BrokerComponent) componentTable.get(uuid);
			if (brokerComponent != null) {
				broker.setLocation(brokerComponent.getLocation());
				return;
			}
		}
		setNewLocation(broker,topology);
		componentTable.put(uuid, new BrokerComponent(broker));
	}

	/**
	 * Uses the stored size when there is one, otherwise the 250 by 6 default. The size is never
	 * derived from connected brokers here.
	 */
	private void setCollectiveSize(CollectiveEditPart collective){
		CollectiveComponent collectiveComponent = null;

		// Check for a component in the topology
		String uuid = collective.getUuid();
		if (uuid != null)
			collectiveComponent = (CollectiveComponent) componentTable.get(uuid);

		Dimension d = null;
		if (collectiveComponent != null)
			d = collectiveComponent.getSize();
		else
			d = computeSizeForCollective(null, null);		// default size
		collective.setSize(d);

	}

	public void updateBrokerPart(BrokerEditPart child, BrokerTopologyEditPart pRoot){
		setBrokerLocation(child,pRoot);
	}

	public void updateCollectivePart(CollectiveEditPart collective, BrokerTopologyEditPart pRoot){
		// Size is set before location because setNewLocation tests overlap with a rectangle of the
		// collective's current size. The table entry is added last, after color and size are
		// already set.
		setCollectiveColor(collective,pRoot);
		setCollectiveSize(collective);
		setCollectiveLocation(collective,pRoot);
	}

	
	private void setCollectiveLocation(CollectiveEditPart collective, BrokerTopologyEditPart pRoot) {
		
		//Check for a component in the topology
		String uuid = collective.getUuid();
		if (uuid != null) {
			CollectiveComponent collectiveComponent = (CollectiveComponent) componentTable.get(uuid);
			if(collectiveComponent!=null) {
				collective.setLocation(collectiveComponent.getLocation());
				return;
			}
		}

		// A new collective so will have to create a correct location;
		// simply ensure the collective is located above the top-leftmost corner of its connected brokers if any
		int x = Integer.MAX_VALUE;
		int y = Integer.MAX_VALUE;
		Iterator wires = collective.getConnections().iterator();
		while (wires.hasNext()) {
			WireEditPart wire = (WireEditPart) wires.next();
			BrokerEditPart broker = null;
			if (wire.getSource().equals(collective))
				broker = (BrokerEditPart) wire.getTarget();
			else
				broker = (BrokerEditPart) wire.getSource();
			int brokerX = broker.getLocation().x;
			int brokerY = broker.getLocation().y;

			if (brokerX < x)
				x = brokerX;
			if (brokerY < y)
				y = brokerY;
		}
		
		if (x != Integer.MAX_VALUE && y != Integer.MAX_VALUE)
			collective.setLocation(new Point(x, y - 10));
		else
			setNewLocation(collective, pRoot);
		componentTable.put(uuid, new CollectiveComponent(collective));
	}

	public void setCollectiveColor(CollectiveEditPart collective, BrokerTopologyEditPart pRoot){
		Trace.traceEnterMethod("LocationFactory.setCollectiveColor(...)"); //$NON-NLS-1$

		String uuid = collective.getUuid();
		Trace.traceInfo("uuid=" + uuid); //$NON-NLS-1$
		CollectiveComponent collectiveComponent = null;
		if (uuid != null) {
			collectiveComponent = (CollectiveComponent) componentTable.get(uuid);
			// A stored color of zero or more wins. A negative stored color counts as unset and
			// leads to the least-used search.
			if (collectiveComponent != null && collectiveComponent.getColor() >= 0) {
				Trace.traceInfo("color found in component= " + collectiveComponent.getColor()); //$NON-NLS-1$
				Trace.traceExitMethod("LocationFactory.setCollectiveColor(...)"); //$NON-NLS-1$
				collective.setColor(collectiveComponent.getColor());
				return;
			}
		}
		// Find the less used color
		Iterator it = pRoot.getCollectiveParts().listIterator();

		// One counter per colorTable entry. A part whose color index lies outside that table
		// throws ArrayIndexOutOfBoundsException when it is counted.
		int size = CollectiveFigure.colorTable.length;
		int[] colorUses = new int[size];

		// Count how many times each color has been used
		while (it.hasNext()) {
			CollectiveEditPart cp = (CollectiveEditPart) it.next();
			colorUses[cp.getColor()]++;
			Trace.traceInfo("already used color= " + cp.getColor()); //$NON-NLS-1$
		}

		// Search for color used 0 times, then 1 time, ...
		for (int i = 0; i < 10; i++) {
			Trace.traceInfo("Search for color used n times, n= " + i); //$NON-NLS-1$
			for (int j = 0; j < size; j++) {	
				if (colorUses[j] == i) {
					// Current color used i times
					Trace.traceInfo("Find less used color index= " + j); //$NON-NLS-1$
					Trace.traceExitMethod("LocationFactory.setCollectiveColor(...)"); //$NON-NLS-1$
					collective.setColor(j);
					return;
				}
			}
		}
		// If nothing had been found, set color number 0
		Trace.traceWarning("Not able to find a color index => set to it 0!"); //$NON-NLS-1$
		Trace.traceExitMethod("LocationFactory.setCollectiveColor(...)"); //$NON-NLS-1$
		collective.setColor(0);
	}

	/**
	 * Location for a new collective joining the two brokers.
	 */
	public Point giveNewLocation(BrokerEditPart brokerPart1, BrokerEditPart brokerPart2) {
		// Takes the smaller x and the smaller y separately. For example, brokers at (100,200) and
		// (60,250) give (60,200), then x becomes 60+27=87 and y becomes 200-26=174.
		Point p1 = brokerPart1.getLocation();
		Point p2 = brokerPart2.getLocation();
		int x = p1.x; int y = p1.y;

		// Find upper-left point
		if ( x > p2.x ) {x = p2.x;}
		if ( y > p2.y ) {y = p2.y;}

		// Shift the collective to the right and above the upper-left point
		x += (BROKER_DEFAULT_WIDTH - 5);	// broker width - 5
		y -= deltaY;

		// This check runs before the clamp at zero, and the y stored for the next call is the
		// clamped one.
		if (y == lastCollectiveY)
			y -= 10;
		if (y < 0)
			y = 0;

		lastCollectiveY = y;
		return new Point(x, y);
	}

	/**
	 * The width spans the horizontal distance between the two brokers plus a margin,
	 * with a minimal width. Without both brokers the default size is returned.
	 */
	public Dimension computeSizeForCollective(BrokerEditPart brokerPart1, BrokerEditPart brokerPart2) {
		
		
		// If either broker is missing, the default 250 by 6 size is returned. Otherwise the width
		// is the x gap plus 10, with a minimum of 50: brokers at x 60 and 300 give 250, while
		// brokers at x 60 and 80 give 30, which is raised to 50. The height is always 6.
		if(brokerPart1==null || brokerPart2==null)
			return new Dimension(COLLECTIVE_DEFAULT_WIDHT, COLLECTIVE_DEFAULT_HEIGHT);
		
		Point p1 = brokerPart1.getLocation();
		Point p2 = brokerPart2.getLocation();
		
		int minX = p1.x < p2.x ? p1.x : p2.x;
		int maxX = p1.x < p2.x ? p2.x : p1.x;
		int width = maxX - minX + 10;
		if (width < COLLECTIVE_MINIMAL_WIDHT)
			width = COLLECTIVE_MINIMAL_WIDHT;
		return new Dimension(width, COLLECTIVE_DEFAULT_HEIGHT);
	}

	/**
	 * Name of the collective's input anchor closest to the broker's center,
	 * unless one is already persisted for this broker.
	 */
	public String giveClosestInputAnchorFromLocation(CollectiveEditPart collectivePart, BrokerEditPart brokerPart) {

		// A stored anchor name for this broker wins; null or empty means compute one.
		if (collectivePart.getUuid() != null) {
			CollectiveComponent component = (CollectiveComponent)componentTable.get(collectivePart.getUuid());
			if ( component != null ) {
				String s = component.getAnchorName(brokerPart.getUuid());
				if ( s != null && !s.equals(""))//$NON-NLS-1$
					return s;
			}
		}

		int distance = Integer.MAX_VALUE;
		int anchorNumber = 10;
		int currentDistance;
		Point p = brokerPart.getCenter();

		Point pi;
		// Only a collective wider than it is high counts as horizontal, so a square one is treated
		// as vertical. Twenty sample points, numbered 0 to 19, are placed 3 pixels in from the
		// edge and spaced by the long side divided by 19 in integer division. A width of 250 gives
		// a step of 13 and points from x+0 to x+247. Below 19 pixels the step is 0, all points
		// coincide, and IN0 wins.
		if ( collectivePart.getSize().width > collectivePart.getSize().height ){	
			
			// Horizontal collectives
			int deltax = collectivePart.getSize().width;
			for ( int i=0; i<20; i++ ){	
				pi = new Point(collectivePart.getLocation().x + i * (deltax / 19), collectivePart.getLocation().y + 3);	
				// getDistance2 gives the squared distance, which is enough for comparison. The
				// strict less-than keeps the lowest index on a tie.
				currentDistance = p.getDistance2(pi);
				if ( currentDistance < distance ){	
					distance = currentDistance;
					anchorNumber = i; 
				}
			}
		} else {
			
			// Vertical collectives
			int deltay = collectivePart.getSize().height;
			for ( int i=0; i<20; i++ ){
				pi = new Point(collectivePart.getLocation().x+3, collectivePart.getLocation().y + i*(deltay / 19) );
				currentDistance = p.getDistance2(pi);
				if ( currentDistance < distance ) {
					distance = currentDistance;
					anchorNumber = i; 
				}
			}
		}
		return "IN"+anchorNumber;//$NON-NLS-1$
	}

	/**
	 * Get the persisted bendpoints for a particular wire connection.
	 * @param source
	 * @param target
	 * @return List
	 */
	public List giveBendpoints(ITopologyEditPart source, ITopologyEditPart target) {
		// Bendpoints are stored on the source's component and looked up there by the target uuid.
		IWiredComponent sourceComponent = (IWiredComponent) componentTable.get(source.getUuid());
		if (sourceComponent != null) {
			WireComponent wireComponent = sourceComponent.getWireComponent(target.getUuid());
			if (wireComponent != null) {
				List list = wireComponent.getBendPointComponentList();
				List bendpoints = new Vector(list.size());
				Iterator iterator = list.listIterator();
				while (iterator.hasNext()) {
					WireBendPointComponent component = (WireBendPointComponent) iterator.next();
					WireBendPoint wbp = new WireBendPoint();
					wbp.setRelativeDimensions(
							component.getFirstRelativeDimension(),
							component.getSecondRelativeDimension()); 
					bendpoints.add(wbp);
				}
				return bendpoints;
			}
		}
		// Returns an empty Vector, never null, when nothing is stored for this wire.
		return new Vector();
	}

	/**
	 * Starts at (30,40) and scans the root's children. On the first overlap it moves the candidate
	 * by (64,26) and restarts the scan from the first child.
	 */
	private void setNewLocation(ITopologyEditPart child, BrokerTopologyEditPart pRoot){
		int x = primaryX;
		int y = primaryY;
		Point p = new Point(x, y);
		Rectangle rect = new Rectangle(p, child.getSize());
		boolean findEmptySpot = false;

		while (!findEmptySpot) {
			Iterator it = pRoot.getChildren().listIterator();
			boolean locationAssigned = false;
			while (it.hasNext() && !locationAssigned) {
				ITopologyEditPart nodePart = (ITopologyEditPart) it.next();
				Rectangle rect2 = null;
				rect2 = new Rectangle(nodePart.getLocation(), nodePart.getSize());
				if (rect2 != null && rect2.intersects(rect)) {
					// Find another location
					x += deltaX;
					y += deltaY;

					// A run ends once x reaches 30 + 320 + rang*32; the next run starts at (30 +
					// rang*32, 40 + rang*52) using the increased rang. For example, with rang 0
					// the candidates are (30,40), (94,66), (158,92), (222,118) and (286,144). The
					// next x, 350, reaches the limit, so the next candidate is (62,92).
					if (x >= primaryX + 5*deltaX + rang*dx) {
						rang++;
						x = primaryX + rang*dx;
						y = primaryY + rang*dy;
					}
					p.setLocation(x, y);
					rect.setLocation(p);
					locationAssigned = true;
				}
			}
			// The search ends only after a full scan finds no overlap with any child.
			if (!locationAssigned)
				findEmptySpot = true;
		}
		child.setLocation(p);
	}

	/**
	 * 	@return BrokerTopologyGraphicalComponent
	 */
	public BrokerTopologyGraphicalComponent getTopologyComponent() {
		return ivTopologyComponent;
	}

	/**
	 *  Write both node components and topology component objects to a memento
	 * @param topologyEditPart BrokerTopologyEditPart
	 * @return XMLMemento
	 */
	private XMLMemento writeMemento(BrokerTopologyEditPart topologyEditPart) {
		
		XMLMemento memento = XMLMemento.createWriteRoot("root"); //$NON-NLS-1$

		// Created once and reused on later saves; readMemento replaces it on each reload.
		if (ivTopologyComponent == null) {
			ivTopologyComponent = new BrokerTopologyGraphicalComponent(topologyEditPart);
		}
		
		// Write the topology
		ivTopologyComponent.write(memento);

		// Entries are built from the live parts, not from componentTable, and parts with a null
		// uuid are left out.
		Iterator children = topologyEditPart.getChildren().iterator();
		while (children.hasNext()) {
			ITopologyEditPart childTopologyPart = (ITopologyEditPart) children.next();

			if (childTopologyPart instanceof BrokerEditPart) {
				BrokerEditPart broker = (BrokerEditPart) childTopologyPart;
				String uuid = broker.getUuid();
				if (uuid != null) {
					BrokerComponent brokerComponent = new BrokerComponent(broker);
					brokerComponent.write(memento);
				}
			}
			if (childTopologyPart instanceof CollectiveEditPart) {
				CollectiveEditPart collective = (CollectiveEditPart) childTopologyPart;
				String uuid = collective.getUuid();
				if (uuid != null) {
					CollectiveComponent collectiveCompoment = new CollectiveComponent(collective);
					collectiveCompoment.write(memento);
				}
			}
		}
		return memento;
	}

	private void readMemento(IMemento memento, BrokerTopologyEditPart topologyEditPart) {

		// Cleared first so that entries absent from this memento do not survive the reload.
		componentTable.clear();

		// Get the topology component
		ivTopologyComponent = new BrokerTopologyGraphicalComponent(topologyEditPart);
		IMemento child = memento.getChild("topology");
		ivTopologyComponent.read(child);

		// Get the nodes components
		IMemento[] brokerEntries = memento.getChildren("broker");

		// A later entry with the same key replaces an earlier one. Collectives are read after
		// brokers, so a collective wins over a broker with the same key.
		for (int i = 0; i < brokerEntries.length; i++) {
			BrokerComponent broker = new BrokerComponent();
			String key = broker.read(brokerEntries[i]);
			componentTable.put(key, broker);
		}

		IMemento[] collectiveEntries = memento.getChildren("collective");

		for (int i = 0; i < collectiveEntries.length; i++) {
			CollectiveComponent collective = new CollectiveComponent();
			String key = collective.read(collectiveEntries[i]);
			componentTable.put(key, collective);
		}
	}

}
