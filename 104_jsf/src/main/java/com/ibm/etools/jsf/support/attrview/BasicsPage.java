/*
 * Builds a property page for editing attributes of the selected tag or tags: an id field with an
 * optional value-binding field, style and class fields, and width and height fields. create()
 * builds the groups in a fixed order, and update(NodeList) reads each attribute from the nodes
 * into a data object and pushes it into the matching part. When a part is edited, fireCommand
 * compares or validates it and issues edit commands against the attribute. A value written with
 * "@{...}" is kept not as the value attribute but on a clientBinder child node in "#{...}" form;
 * updateBindPart converts it back when the page is reloaded.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.InsertNodeCommand;
import com.ibm.etools.jsf.support.attrview.commands.RemoveAttributeCommand;
import com.ibm.etools.jsf.support.attrview.data.DimensionData;
import com.ibm.etools.jsf.support.attrview.data.StringData;
import com.ibm.etools.jsf.support.attrview.events.PropertyValidationEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueEvent;
import com.ibm.etools.jsf.support.attrview.events.PropertyValueStringEvent;
import com.ibm.etools.jsf.support.attrview.parts.BindBrowsePart;
import com.ibm.etools.jsf.support.attrview.parts.BindPart;
import com.ibm.etools.jsf.support.attrview.parts.ClassPart;
import com.ibm.etools.jsf.support.attrview.parts.DimensionPart;
import com.ibm.etools.jsf.support.attrview.parts.PartsUtil;
import com.ibm.etools.jsf.support.attrview.parts.PropertyPart;
import com.ibm.etools.jsf.support.attrview.parts.StringPart;
import com.ibm.etools.jsf.support.attrview.parts.StylePart;
import com.ibm.etools.jsf.attrview.Strings;
import com.ibm.etools.jsf.util.AttributeValue;
import com.ibm.etools.webedit.common.commands.RemoveNodeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class BasicsPage extends AttributesPage {

	private static final String ID = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Id_1"); //$NON-NLS-1$

	protected static final String VALUE = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Value_2"); //$NON-NLS-1$

	protected static final String STYLE = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Style_5"); //$NON-NLS-1$
	protected static final String PROPERTIES = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Properties_6"); //$NON-NLS-1$
	protected static final String CLASSES = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Classes_7"); //$NON-NLS-1$
	protected static final String SIZE = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Size_8"); //$NON-NLS-1$
	protected static final String WIDTH = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Width_9"); //$NON-NLS-1$
	protected static final String HEIGHT = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Height_10"); // $NON-NLS-1$
	protected static final String CHARACTERS = ResourceHandler.getString("UI_PROPPAGE_FirstPage_Characters_11"); //$NON-NLS-1$
	
	/**
	 * Each data object holds the current value of one attribute ("id", "value", "style", the class
	 * attribute, "width", "height") and is paired with the part of the same name below.
	 */
	private StringData idData = null;
	protected StringData bindData = null;
	private StringData propertiesData = null;
	private StringData classesData = null;
	private DimensionData widthData = null;
	private DimensionData heightData = null;

	private StringPart idPart = null;
	protected BindPart bindPart = null;
	private StylePart propertiesPart = null;
	private ClassPart classesPart = null;
	private DimensionPart widthPart = null;
	private DimensionPart heightPart = null;
	/**
	 * Read by createGroupId and align, so setCreateBind must be called before create() for the
	 * binding field to be left out.
	 */
	private boolean createBind = true;
	/**
	 * Set by updateBindPart to the clientBinder child of the first node, or null; fireCommand uses
	 * it to decide whether to change that node, insert a new one, or remove it.
	 */
	protected Node odcValueTag = null;

	/**
	 * Kept so valueChanged can reload the bind part after a browse without receiving the node list
	 * again.
	 */
	protected NodeList nodeListForUpdate = null;
	
	/**
	 * Indents the style and size parts and gives them a common title width so their fields line
	 * up, then matches the bind title width to the id title.
	 */
	protected void align() {
		Vector v = new Vector();
		if (propertiesPart != null) {
			v.add(propertiesPart);
		}
		if (classesPart != null) {
			v.add(classesPart);
		}
		if (widthPart != null) {
			v.add(widthPart);
		}
		if (heightPart != null) {
			v.add(heightPart);
		}
		// Subclasses add their own parts through getOtherPropertyParts, so those are aligned along
		// with the others.
		for (int i = 0; i < getOtherPropertyParts().length; i++) {
			v.add(getOtherPropertyParts()[i]);
		}
		Object[] array = v.toArray();

		PropertyPart[] pp = new PropertyPart[array.length];
		for (int i = 0; i < array.length; i++) {
			pp[i] = (PropertyPart) array[i];
			pp[i].setIndent(1);
		}
		alignTitleWidth(pp);
		
		// When createBind is true, bindPart and idPart must both have been created, since their
		// title controls are read directly.
		if (createBind) {
			PartsUtil.alignWidth(((PropertyPart)bindPart).getTitleControl(), ((PropertyPart)idPart).getTitleControl());
		}

	}
	
	protected PropertyPart[] getOtherPropertyParts() {
		return new PropertyPart[0];
	}

	/**
	 * Each group's parts are created here, and update, fireCommand and align expect them to exist,
	 * so create() must run before them.
	 */
	public void create() {
		createGroupId();
		createGroupFormat();
		createGroupValue();
		createGroupStyle();
		createGroupSize();
	}

	protected void createGroupFormat() {
	}

	protected void createGroupId() {
		idData = new StringData("id");
		// The id field and, if enabled, the value-binding field share this one area, which lets
		// align match their title widths.
		Composite composite = createArea(1, 4);
		idPart = new StringPart(composite, ID);
		if (createBind) {
			this.createBindGroup(composite);
		}
		
		((PropertyPart)idPart).setValueListener(this);
	}
	
	protected void createBindGroup(Composite composite) {
		bindData = new StringData("value");
		bindPart = new BindPart(composite, VALUE, getFolder());
		((PropertyPart)bindPart).setValueListener(this);
	}
	
	protected void createGroupValue() {
	}
	
	protected String getValueLabel() {
		return VALUE;
	}

	protected void createGroupStyle() {
		createSeparator(STYLE);
		propertiesData = new StringData("style");
		// The class attribute name comes from getClassAttributeName, "styleClass" by default, so
		// subclasses can target another attribute.
		classesData = new StringData(getClassAttributeName());
		Composite composite = createArea(1, 4);
		propertiesPart = new StylePart(composite, PROPERTIES, this);
		classesPart = new ClassPart(composite, CLASSES);
		((PropertyPart)propertiesPart).setValueListener(this);
		((PropertyPart)classesPart).setValueListener(this);
	}
	
	protected String getClassAttributeName() {
		return "styleClass";
	}

	protected void createGroupSize() {
		createSeparator(SIZE);
		// The suffix tables map a null suffix to pixels and "%" to percent; a width of "50%"
		// selects the percent unit, and "50" selects pixels.
		widthData = new DimensionData("width",
				new String[] {null, "%"},
				new String[] {Strings.PIXELS, Strings.PERCENT});
		heightData = new DimensionData("height",
				new String[] {null, "%"},
				new String[] {Strings.PIXELS, Strings.PERCENT});
		Composite composite = createArea(1, 1);
		widthPart = new DimensionPart(composite, WIDTH,
				widthData.getSuffixTable());
		heightPart = new DimensionPart(composite, HEIGHT,
				heightData.getSuffixTable());
		((PropertyPart)widthPart).setValueListener(this);
		((PropertyPart)heightPart).setValueListener(this);
		((PropertyPart)widthPart).setValidationListener(this);
		((PropertyPart)heightPart).setValidationListener(this);
	}

	/**
	 * Releases each part that exists and sets the field to null, so a second call does nothing for
	 * parts already released.
	 */
	public void dispose() {
		super.dispose();
		if (idPart != null) {
			idPart.dispose();
			idPart = null;
		}
		if (bindPart != null) {
			((BindBrowsePart)bindPart).dispose();
			bindPart = null;
		}
		if (propertiesPart != null) {
			((BindBrowsePart)propertiesPart).dispose();
			propertiesPart = null;
		}
		if (classesPart != null) {
			((BindBrowsePart)classesPart).dispose();
			classesPart = null;
		}
		if (widthPart != null) {
			widthPart.dispose();
			widthPart = null;
		}
		if (heightPart != null) {
			heightPart.dispose();
			heightPart = null;
		}
	}

	/**
	 * Works out which part was edited by comparing references and issues the commands for its
	 * attribute; a part that matches none is ignored.
	 */
	public void fireCommand(PropertyPart part) {
		if (part == idPart) {
			fireAttributeCommand(null, idData, idPart);
		}
		else if ((bindPart != null) && (part == bindPart)) {
			// Acts only when compare reports that the part differs from the stored value, so an
			// unchanged field issues no commands.
			if (!bindData.compare(bindPart)) {
				String bindValue = ((BindBrowsePart)bindPart).getValue();
				// A client expression such as "@{x}" is removed from the value attribute and
				// stored as "#{x}" on the clientBinder child.
				if (this.isVblWithClientExp(bindValue)){
					executeCommand(new RemoveAttributeCommand(getSpec(), "value"));
					String vblValue = replaceClientExpWithVbl(bindValue);
					// If a clientBinder child already exists, its value attribute is changed in
					// place; otherwise a new odc:clientBinder tag is inserted with that value.
					if (odcValueTag != null) {
						Vector attrs = new Vector();
						attrs.add(odcValueTag);
						Vector values = new Vector();
						values.add(new NamedValue("value", vblValue, true));
						executeCommand(new ChangeNodeAttributeCommand(getSpec(), attrs, values));
					} else {
						Vector vAttribute = new Vector();
						vAttribute.add(new AttributeValue("value", vblValue, false));
						executeCommand(new InsertNodeCommand(getSpec(), null, new TagValue("odc:clientBinder" , null, vAttribute), true));
					}
					
				} else {
					// An ordinary value is written to the value attribute, and any clientBinder
					// child is removed so the two cannot disagree.
					fireAttributeCommand(null, bindData, bindPart);
					if (odcValueTag != null) {
						executeCommand(new RemoveNodeCommand("", odcValueTag));
					}
				}
				// Records the new value so the next compare treats it as current.
				bindData.setValue(bindValue);
			}
		}
		else if ((propertiesPart != null) && (part == propertiesPart)) {
			fireAttributeCommand(null, propertiesData, propertiesPart);
		}
		else if ((classesPart != null) && (part == classesPart)) {
			fireAttributeCommand(null, classesData, classesPart);
		}
		else if ((widthPart != null) && (part == widthPart)) {
			// Only a valid width is written; an invalid one leaves the attribute as it was and
			// shows the part's message instead.
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, widthData, widthPart);
			} else {
				setMessage(part.getMessage());				
			}
		}
		else if ((heightPart != null) && (part == heightPart)) {
			if (!part.isInvalid()) {
				setMessage(null);
				fireAttributeCommand(null, heightData, heightPart);
			} else {
				setMessage(part.getMessage());				
			}
		}
	}

	/**
	 * Uses the first node for the node and for the validator, but the data objects read the whole
	 * list.
	 */
	public void update(NodeList nodeList) {
		
		this.nodeListForUpdate = nodeList;
		
		// Cleared first so an empty or null list leaves no validator left over from an earlier
		// selection.
		attributeValidator = null;
		
		if(nodeList != null && nodeList.getLength() > 0){
			setNode(nodeList.item(0));
			
			// The validator covers only the size parts that exist: both, width alone or height
			// alone.
			if ((widthPart != null) && (heightPart != null)) {
				attributeValidator = new AttributeValidator(nodeList.item(0),
						new PropertyPart[] { widthPart, heightPart });
			} else if (widthPart != null) {
				attributeValidator = new AttributeValidator(nodeList.item(0),
						new PropertyPart[] { widthPart });				
			} else if (heightPart != null) {
				attributeValidator = new AttributeValidator(nodeList.item(0),
						new PropertyPart[] { heightPart });				
			}
			
		}

		setMessage(null);		
		// The id parts are used without a null check, so createGroupId must have run.
		idData.update(nodeList);
		idPart.update(idData);
		this.updateBindPart(nodeList);
		if (propertiesPart != null) {
			propertiesData.update(nodeList);
			((BindBrowsePart)propertiesPart).update(propertiesData);
		}
		if (classesPart != null) {
			classesData.update(nodeList);
			((BindBrowsePart)classesPart).update(classesData);
		}
		if (widthPart != null) {
			widthData.update(nodeList);
			widthPart.update(widthData);
		}
		if (heightPart != null) {
			heightData.update(nodeList);
			heightPart.update(heightData);
		}
	}
	
	/**
	 * Revalidates width or height as a length or percentage as the user types, and shows or clears
	 * the part's message to match.
	 */
	public void valueChanged(PropertyValidationEvent event) {

		if ((widthPart != null) && (event.part == widthPart)) {
			String propertyName = widthData.getAttributeName();
			String propertyValue = widthPart.getValue();
			validateValueChangeLengthPercent(event.part, propertyName, propertyValue);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		}
		else if ((heightPart != null) && (event.part == heightPart)) {
			String propertyName = heightData.getAttributeName();
			String propertyValue = heightPart.getValue();
			validateValueChangeLengthPercent(event.part, propertyName, propertyValue);
			if (!event.part.isInvalid()) {
				setMessage(null);
			} else {
				setMessage(event.part.getMessage());
			}
		}		
	}
	
	public void setCreateBind(boolean b) {
		createBind = b;
	}
	
	/**
	 * Swaps the first "#{" for "@{" and keeps the rest; "#{bean.x}" gives "" + "@{" + "bean.x}" =
	 * "@{bean.x}". A value with no "#{" or no "}" is returned as it is.
	 */
	protected String replaceVblWithClientExp(String sVbl){
		if(sVbl == null)
			return null;
		int iStartPos = sVbl.indexOf("#{");
		int iEndPos = sVbl.indexOf("}");
		
		if((iEndPos == -1) || (iStartPos == -1)){
			return sVbl;
		}
		
		StringBuffer sb = new StringBuffer(sVbl.substring(0, iStartPos));		
		sb.append("@{");
		sb.append(sVbl.substring(iStartPos + 2, sVbl.length()));
		
		return sb.toString(); 
	}
	
	/**
	 * Inverse of replaceVblWithClientExp: "@{bean.x}" becomes "#{bean.x}", and a value with no
	 * "@{" or no "}" is returned as it is.
	 */
	protected String replaceClientExpWithVbl(String sClientExp){
		if(sClientExp == null)
			return null;
		int iStartPos = sClientExp.indexOf("@{");
		int iEndPos = sClientExp.indexOf("}");
		
		if((iEndPos == -1) || (iStartPos == -1)){
			return sClientExp;
		}
		
		StringBuffer sb = new StringBuffer(sClientExp.substring(0, iStartPos));		
		sb.append("#{");
		sb.append(sClientExp.substring(iStartPos + 2, sClientExp.length()));
		
		return sb.toString(); 
	}
	
	/**
	 * True only when "@{" is present and the first "}" comes after it: "@{a}" has start 0 and end
	 * 3, giving true, while "}@{a" has end 0 before start 1, giving false; null gives false.
	 */
	protected boolean isVblWithClientExp(String sClientExp){
		if(sClientExp == null)
			return false;
		
		int iStartPos = sClientExp.indexOf("@{");
		int iEndPos = sClientExp.indexOf("}");
		
		if((iEndPos != -1) && (iStartPos != -1)){
			if(iEndPos > iStartPos){
				return true;
			}
			return false;			
		}
		
		return false;
	}
	
	public void valueChanged(PropertyValueEvent event) {
		if((event.part == bindPart) && (event instanceof PropertyValueStringEvent)){
			// After a successful browse the binding may have been written to the document, so the
			// field is reloaded from the nodes saved by update.
			if (((PropertyValueStringEvent)event).value.equals("#BROWSE_OK#")){
				this.updateBindPart(nodeListForUpdate);
			}
		}
		super.valueChanged(event);
	}

	/**
	 * Prefers the value on a clientBinder child, shown in "@{...}" form, and otherwise reads the
	 * plain value attribute from the nodes.
	 */
	protected void updateBindPart(NodeList nodeList) {
		if (bindPart != null) {
			String filteredValue = null;
			// Only the first node's children are searched, so nodeList must hold at least one
			// node.
			odcValueTag = FindNodeUtil.findChildNode(nodeList.item(0), "clientBinder");
			if(odcValueTag != null){
				Attr attr = bindData.getAttributeNode(odcValueTag);
				if(attr != null){
					String clientBinderValue = PropertyDataUtil.getAttributeValue(attr);						
					filteredValue = replaceVblWithClientExp(clientBinderValue);
				}
					
			}
			// Falls back to the attribute when there is no clientBinder child or it has no value
			// attribute.
			if(filteredValue == null){
				bindData.update(nodeList);	
			} else {
				bindData.setValue(filteredValue);
			}
			
			((BindBrowsePart)bindPart).update(bindData);
		}

	}	

}
