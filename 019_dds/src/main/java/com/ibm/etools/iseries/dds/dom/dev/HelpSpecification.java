/*
 * Declares a help specification statement of a display file: its content, a help area per device,
 * boundary and exclude settings, and a condition that decides whether it is active for a written
 * record. It is a DDS statement in the chain of next and previous statements. It is also
 * positionable per device and conditionable.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.DdsLevel;
import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.annotation.WrittenRecord;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.HLPARA;
import com.ibm.etools.iseries.dds.dom.visitor.IVisitor;
import java.util.List;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * The 'HelpSpecification' model object of the DDS model; HelpSpecificationImpl is its implementation.
 */
public interface HelpSpecification extends DdsStatement, IPositionable, IConditionable {

	IndicatorCondition getOrphanIndicatorCondition();

	HelpContent getContent();

	void setContent(HelpContent newContent);

	/**
	 * Sets the HLPARA area for one device; DevPackage has separate references for the 24x80 and
	 * 27x132 areas.
	 */
	void setHelpArea(Device device, HLPARA newArea);

	void removePosition(IPosition position);

	void setBoundaryGen(boolean newBoundary);

	void setExcludeGen(boolean newExclude);

	IPosition getPosition(Device device);

	IPosition getPosition();

	void setPosition(IPosition position);

	void moveAndResize(int x, int y, int width, int height, Device device, boolean synchAllDevices);

	void move(int xBy, int yBy, Device device, boolean synchAllDevices);

	void resize(int widthBy, int heightBy, Device device, boolean synchAllDevices);

	boolean isConditioned();

	void setCondition(Condition condition);

	Condition getCondition();

	boolean isActive(WrittenRecord writeContext);

	/**
	 * Overload that takes an IndicatorCondition. A call whose argument is statically an
	 * IndicatorCondition binds here rather than to setCondition(Condition), because Java chooses
	 * the most specific overload.
	 */
	void setCondition(IndicatorCondition newCondition);

	void objectAdded(Object newValue);

	void objectRemoved(Object oldValue);

	void accept(IVisitor visitor);

	void setParent(IDdsElement parent);

	DdsStatement getNext();

	DdsStatement getPrevious();

	DdsLevel getDdsLevel();

	List<EStructuralFeature> getChildFeaturesContainingSource();

}
