/*
 * Wraps an MFSLogicalPage model object so the editor can treat it as a container of segment and
 * message-field adapters and can read and write its properties as a name/value map. Children live
 * in a local list that addChild and removeChild maintain, setting each child's parent, factory and
 * encoding and dispatching a model event. Device page and device field lookups climb to the parent
 * message adapter, then descend its format adapter through devices, divisions, device pages and
 * physical pages. getPropertyValues reads the model into a map keyed by the MFS_LPAGE_ constants,
 * and applyPropertyValues writes such a map back before firing one change event.
 */
package com.ibm.etools.mfseditor.adapters.message;

import com.ibm.etools.dynamicgui.CustomPropertiesContainer;
import com.ibm.etools.dynamicgui.ICustomPropertySupplier;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSFactory;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSLogicalPageCondition;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSPassword;
import com.ibm.etools.mfseditor.MfsEditorPlugin;
import com.ibm.etools.mfseditor.adapters.MfsAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.tui.models.ITuiContainer;
import com.ibm.etools.tui.models.ITuiElement;
import com.ibm.etools.tui.models.events.TuiModelEvent;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class MfsLogicalPageAdapter extends MfsAdapter implements ITuiContainer, ITuiElement, ICustomPropertySupplier
{
	/**
	 * Child adapters, holding only segment and message-field adapters in the order addChild
	 * received them. getChildren returns this list itself, so callers see later additions and
	 * removals.
	 */
	private List items = new ArrayList();
	
	/**
	 * Keys of the property maps exchanged through getPropertyValues, applyPropertyValues and
	 * validateValues.
	 */
	public final static String MFS_LPAGE_NAME = "name";
	public final static String MFS_LPAGE_SOR = "sor";
	public final static String MFS_LPAGE_MFLD = "mfld";
	public final static String MFS_LPAGE_PROMPT = "prompt";
	public final static String MFS_LPAGE_PROMPT_VAL = "promptVal";
	public final static String MFS_LPAGE_LPAGE_COND = "lPageCond";
	public final static String MFS_LPAGE_OFFSET = "offset";
	public final static String MFS_LPAGE_OPERATOR = "operator";
	public final static String MFS_LPAGE_VALUE = "value";
	public final static String MFS_LPAGE_PASSWD = "password";
	public final static String MFS_LPAGE_SEGOFFSET = "segoffset";
	public final static String MFS_LPAGE_NEXT_MSG = "nextMsg";

public MfsLogicalPageAdapter(MFSLogicalPage model)
{
	super(model);
}
/** 
 *  Returns the name of the model.
 */
public String getName() 
{
	// A null label reads as an empty string, so setName can compare names without a null check.
	return ((MFSLogicalPage)model).getLabel() != null ? ((MFSLogicalPage)model).getLabel() : "";
}

/**
 *  Set the name of the model.
 */
public void setName(String name) 
{
	// The old name is read before the label changes, and an event with code 0 is sent only when
	// the name differs: renaming "P1" to "P1" fires nothing. A null name still fires, because
	// equals(null) is false.
	String oldName = getName();
	((MFSLogicalPage)model).setLabel(name);
	if(!(oldName.equals(name)))
	dispatchModelEvent(new TuiModelEvent(0, this));
}

/** 
 *  Return the list of children.
 */
public List getChildren() {
	return items;
}

/** 
 *  Add a child ITuiElement to this ITuiContainer
 */
public ITuiElement addChild(ITuiElement child) 
{
	// Only segment and message-field adapters are accepted, and any other element is returned
	// without being stored or announced. Each accepted child takes this adapter's factory and
	// encoding and this adapter as its parent before it is listed and an event with code 1 is
	// sent.
	if(child instanceof MfsSegmentAdapter){
		MfsSegmentAdapter segAdapter = (MfsSegmentAdapter)child;
		segAdapter.setAdapterFactory(getAdapterFactory());
		segAdapter.setParent(this);
		segAdapter.setEncoding(getEncoding());
		items.add(segAdapter);
		dispatchModelEvent(new TuiModelEvent(1, child));
	}
	else if(child instanceof MfsMessageFieldAdapter){
		MfsMessageFieldAdapter mfAdapter = (MfsMessageFieldAdapter)child;
		mfAdapter.setAdapterFactory(getAdapterFactory());
		mfAdapter.setParent(this);
		mfAdapter.setEncoding(getEncoding());
		items.add(mfAdapter);
		dispatchModelEvent(new TuiModelEvent(1, child));
	}
	return child;
}

/** 
 *  Remove a child element from this container
 */
public void removeChild(ITuiElement child) 
{
	// The parent is cleared before the child leaves the list. The event with code 2 is sent for
	// any element, including one of another type that was never stored.
	if(child instanceof MfsSegmentAdapter){
		MfsSegmentAdapter segAdapter = (MfsSegmentAdapter)child;
		segAdapter.setParent(null);
		items.remove(segAdapter);
	}
	else if(child instanceof MfsMessageFieldAdapter){
		MfsMessageFieldAdapter mfAdapter = (MfsMessageFieldAdapter)child;
		mfAdapter.setParent(null);
		items.remove(mfAdapter);
	}
	dispatchModelEvent(new TuiModelEvent(2, child));
}

public boolean canAddChild(ITuiElement child)
{
	// Accepts the same two adapter types that addChild stores.
	if((child instanceof MfsSegmentAdapter) || (child instanceof MfsMessageFieldAdapter))return true;
	return false;
}

public IPropertyDescriptor[] getPropertyDescriptors()
{
	return null;
}

public Object getPropertyValue(Object propName)
{
	return null;
}

/**
 * Any name is accepted and renaming is always allowed.
 */
public boolean isNameValid(String name)
{
	return true;
}

public boolean canRename()
{
	return true;
}

public void addDevicePage(MfsDevicePageAdapter dPage)
{
	this.getDevicePages().add(dPage);
}

/**
 * Builds a new list on each call, holding every device page under the parent message's format in
 * tree order: device, then division, then page. The parent must be an MfsMessageAdapter, and each
 * level must hold the adapter types cast here, or a ClassCastException follows. With no parent or
 * no format adapter the list is empty.
 */
public List getDevicePages()
{
	MfsMessageAdapter msg = (MfsMessageAdapter)getParent();
	
	List dPages = new ArrayList();
	
	if(msg != null)
	{
		MfsFormatAdapter fmt = msg.getFormatAdapter();
		
		if(fmt != null)
		{
			List dev = (List)fmt.getChildren();
			
			Iterator it = dev.iterator();
			
			while(it.hasNext())
			{
				MfsDeviceAdapter mfsd = (MfsDeviceAdapter)it.next();
				Iterator it1 = mfsd.getChildren().iterator();
				
				while(it1.hasNext())
				{
					MfsDivisionAdapter mfsdiv = (MfsDivisionAdapter)it1.next();
					List dpages = mfsdiv.getChildren();
					Iterator it2 = dpages.iterator();
					while(it2.hasNext())
					{
						MfsDevicePageAdapter dpage = (MfsDevicePageAdapter)it2.next();
						dPages.add(dpage);
					}
				}
			}
			
			return dPages;
		}
	}
	
	return dPages;
}

/**
 * Collects the names of all device fields on every physical page of every device page, in tree
 * order, so a name used on two pages appears twice.
 */
public String[] getDeviceFields()
{
	List dpages = getDevicePages();
	List dflds = new ArrayList();
	Iterator it = dpages.iterator();
	while(it.hasNext())
	{
		MfsDevicePageAdapter dpage = (MfsDevicePageAdapter)it.next();
		
		List ppages = dpage.getChildren();
		Iterator it1 = ppages.iterator();
		while(it1.hasNext())
		{
			MfsPhysicalPageAdapter ppage = (MfsPhysicalPageAdapter)it1.next();
			Iterator it2 = ppage.getChildren().iterator();
			while(it2.hasNext())
			{
				MfsDeviceFieldAdapter fld = (MfsDeviceFieldAdapter)it2.next();
				// Unnamed device fields are skipped, so the array can be shorter than the number
				// of fields.
				if(!fld.getName().equals(""))
					dflds.add(fld.getName());
			}
		}
	}
	
	String[] fldNames = new String[dflds.size()];
	for(int i = 0; i < dflds.size(); i++)
	{
		fldNames[i] = (String)dflds.get(i);
	}
	
	return fldNames;
}

/**
 * Works like getDeviceFields() but only walks pages whose name matches dPageName, ignoring case.
 * Every page with that name contributes. An unknown or null name gives an empty array, because
 * equalsIgnoreCase(null) is false.
 */
public String[] getDeviceFields(String dPageName)
{
	List dpages = getDevicePages();
	List dflds = new ArrayList();
	Iterator it = dpages.iterator();
	
	while(it.hasNext())
	{
		MfsDevicePageAdapter dpage = (MfsDevicePageAdapter)it.next();
		if(dpage.getName().equalsIgnoreCase(dPageName)){
		
		List ppages = dpage.getChildren();
		Iterator it1 = ppages.iterator();
		while(it1.hasNext())
		{
			MfsPhysicalPageAdapter ppage = (MfsPhysicalPageAdapter)it1.next();
			Iterator it2 = ppage.getChildren().iterator();
			while(it2.hasNext())
			{
				MfsDeviceFieldAdapter fld = (MfsDeviceFieldAdapter)it2.next();
				if(!fld.getName().equals(""))
					dflds.add(fld.getName());
			}
		}
	}
	}
	String[] fldNames = new String[dflds.size()];
	for(int i = 0; i < dflds.size(); i++)
	{
		fldNames[i] = (String)dflds.get(i);
	}
	
	return fldNames;
}

/**
 * Reads SOR from the model rather than the adapter tree: it is the label of the first device page
 * linked to the logical page, or empty when none is linked. applyPropertyValues keeps at most one
 * page in that list.
 */
public String getSor()
{
	if(((MFSLogicalPage)getModel()).getDevicePages().size() > 0)
		return ((MFSDevicePage)((MFSLogicalPage)getModel()).getDevicePages().get(0)).getLabel();
	
	return "";
}

/**
 * Finds the first device page whose name matches exactly, with case counted, or returns null.
 * applyPropertyValues uses it to turn an SOR name into a model page.
 */
private MfsDevicePageAdapter findDpage(String page)
{
	List dpages = this.getDevicePages();
	Iterator it = dpages.iterator();
	while(it.hasNext())
	{
		Object dpage = it.next();
		if(dpage instanceof MfsDevicePageAdapter)
		{
			if(((MfsDevicePageAdapter)dpage).getName() != null && ((MfsDevicePageAdapter)dpage).getName().equals(page))
				return (MfsDevicePageAdapter)dpage;
		}
	}
	
	return null;
}

/**
 * Has one slot per device page in getDevicePages order. A page with a null name leaves its slot
 * null, so indexes still line up with the page list.
 */
public String[] getDevicePageNames()
{
	List dPages = getDevicePages();
	String[] dPageNames = new String[dPages.size()];
	Iterator it = dPages.iterator();
	int i = 0;
	while(it.hasNext())
	{
		MfsDevicePageAdapter dpage = (MfsDevicePageAdapter)it.next();
		String name = dpage.getName();
		if(name != null)
			dPageNames[i] = name;
		i++;
	}
	
	return dPageNames;
}

/**
 *  Returns the custom properties of this <code>ICustomPropertySupplier<code> as a
 *  <code>CustomPropertiesContainer<code> object.
 */
public CustomPropertiesContainer getCustomProperties()
{
 	// The returned container holds no property lists.
 	CustomPropertiesContainer container = new CustomPropertiesContainer("");  //$NON-NLS-1$
 	return container;
}


/**
 *  Returns a Map interface containing each custom properties item.  The keys
 *  contain the same strings as the <code>name<code> attribute used in the 
 *  <code>CustomPropertiesContainer<code> object that was returned from the
 *  <code>getCustomProperties()<code> call.  The data for each key is the current
 *  value of the associated property.
 */
public Map getPropertyValues()
{
	// Name, SOR and password are always put. Prompt, prompt value and each of the four condition
	// parts are put only when set in the model, and the next message only when one is linked.
	// Hashtable does not accept null values, and most getters used here substitute an empty
	// string, an empty array or zero when the model holds nothing. Offset and operator are boxed
	// as Integer, with the operator given as its enum value.
	Map propertyValues = new Hashtable();
	
	propertyValues.put(MFS_LPAGE_NAME, getName() == null ? new String("") : getName());
	MFSLogicalPage lpage = (MFSLogicalPage)getModel();
	propertyValues.put(MFS_LPAGE_SOR,getSor());
	if(lpage.isSetPrompt())
		propertyValues.put(MFS_LPAGE_PROMPT,getPrompt());
	if(lpage.isSetPromptValue())
		propertyValues.put(MFS_LPAGE_PROMPT_VAL, getPromptValue());
	if(lpage.isSetCondition())
	{
		MFSLogicalPageCondition cond = lpage.getCondition();
		if(cond.isSetMessageField())
		propertyValues.put(MFS_LPAGE_MFLD, getMessageField());

		if(cond.isSetOffset())
			propertyValues.put(MFS_LPAGE_OFFSET, new Integer(getOffset()));
		
		if(cond.isSetOperator())
		propertyValues.put(MFS_LPAGE_OPERATOR, new Integer(getOperator()));
		
		if(cond.isSetValue())
		propertyValues.put(MFS_LPAGE_VALUE, getValue());
	}

	propertyValues.put(MFS_LPAGE_PASSWD, getPassword());
	if(lpage.getNextMessage() != null)
		propertyValues.put(MFS_LPAGE_NEXT_MSG, lpage.getNextMessage().getLabel());

	return propertyValues;
}


/**
 *  Applies the property values that are contained within the
 *  <code>Map<code> interface.
 */
public void applyPropertyValues(Map propertyValues)
{
	// Only keys present in the map are applied, in the map's iteration order, and absent keys
	// leave the model unchanged. Offset, operator, value and message-field keys have no branch
	// here, so the condition changes only when a whole object arrives under lPageCond.
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	
	Map existingPropertyValues = getPropertyValues();
	MFSLogicalPageCondition con = null;
	
	if(lpage.isSetCondition() && lpage.getCondition() != null)
		con = lpage.getCondition();
	else
		con = MFSFactory.eINSTANCE.createMFSLogicalPageCondition();
	
	Iterator it = propertyValues.keySet().iterator();
	while(it.hasNext())
	{
		String keyname = (String)it.next();
		if(keyname.equals(MFS_LPAGE_NAME))
			setName((String)propertyValues.get(keyname));
		else if(keyname.equals(MFS_LPAGE_PROMPT))
		{
			// The prompt may arrive as a device field object, which is used directly, or as a
			// label string. A non-empty string becomes a new device field carrying only that
			// label, while null or empty unsets the prompt.
			if(propertyValues.get(keyname) instanceof MFSDeviceField)
			{
				MFSDeviceField field = (MFSDeviceField) propertyValues.get(keyname);
				lpage.setPrompt(field);
			}
			else
			{
				String val = (String)propertyValues.get(keyname);
				if(val != null && !val.equals(""))
				{
					MFSDeviceField fld = MFSFactory.eINSTANCE.createMFSDeviceField();
					fld.setLabel(val);
					lpage.setPrompt(fld);
				}
				else
					lpage.unsetPrompt();
			}
		}
		else if(keyname.equals(MFS_LPAGE_PROMPT_VAL))
		{
			// A null or empty prompt value unsets it rather than storing an empty string.
			String pval = (String)propertyValues.get(keyname);
			
			if(pval != null && !pval.equals(""))
				lpage.setPromptValue(pval);
			else
				lpage.unsetPromptValue();
		}
		else if(keyname.equals(MFS_LPAGE_PASSWD))
		{
			// The entry may be a message field or a non-empty label string. It is appended to the
			// field list of the page's password, or of a new MFSPassword when the page has none.
			// Existing entries are never removed, and an empty string changes nothing.
			MFSMessageField fld = null;
			if(propertyValues.get(keyname) instanceof MFSMessageField)
			{
				fld = (MFSMessageField)propertyValues.get(keyname);
				MFSPassword passwd = lpage.getPassword() != null ? lpage.getPassword() : MFSFactory.eINSTANCE.createMFSPassword();
				passwd.getPasswordFields().add(fld);
			}
			else
			{
				String val = (String)propertyValues.get(keyname);
				if(val != null && !val.equals(""))
				{
					fld = MFSFactory.eINSTANCE.createMFSMessageField();
					fld.setLabel(val);
					MFSPassword passwd = lpage.getPassword() != null ? lpage.getPassword() : MFSFactory.eINSTANCE.createMFSPassword();
					passwd.getPasswordFields().add(fld);
				}				
			}
		}
		else if(keyname.equals(MFS_LPAGE_NEXT_MSG))
		{
			// A non-empty name links a new MFSMessage that carries only that label. Null or empty
			// clears the link.
			String val = (String)propertyValues.get(keyname);
			if(val != null && !val.equals(""))
			{
				MFSMessage msg = MFSFactory.eINSTANCE.createMFSMessage();
				msg.setLabel(val);
				lpage.setNextMessage(msg);
			}
			else
				lpage.setNextMessage(null);
		}
		else if(keyname.equals(MFS_LPAGE_SOR))
		{
			// The device page list is always cleared, then refilled with the one model page whose
			// adapter name matches exactly. An empty, null or unknown name leaves the list empty.
			// Example: SOR "DP1" with pages "DP1" and "DP2" leaves only DP1's model in the list.
			String val = (String)propertyValues.get(keyname);
			if(val != null && !val.equals(""))
			{
				MfsDevicePageAdapter dpage = this.findDpage(val);
			
				if(dpage != null && dpage instanceof MfsDevicePageAdapter)
				{
					lpage.getDevicePages().clear();
					lpage.getDevicePages().add(0, (MFSDevicePage)dpage.getModel());
				}
				else
					lpage.getDevicePages().clear();
			}
			else
				lpage.getDevicePages().clear();
		}
		else if(keyname.equals(MFS_LPAGE_LPAGE_COND))
		{
			// The condition is replaced only when all four of its parts are set, and a partial
			// condition unsets it. A value of any other type is ignored.
			Object val = (Object)propertyValues.get(MFS_LPAGE_LPAGE_COND);
			if(val != null && val instanceof MFSLogicalPageCondition)
			{
				MFSLogicalPageCondition con2 = (MFSLogicalPageCondition)val;
				if(con2.isSetMessageField() && con2.isSetOffset() && con2.isSetOperator() && con2.isSetValue())
					lpage.setCondition(con2);
				else
					lpage.unsetCondition();
			}
		}
	}
	// One event with code 0 is sent after all keys, even when nothing changed. setName may already
	// have sent one for the name.
	dispatchModelEvent(new TuiModelEvent(0, this));
}

/**
 *  Validates that the property values contained within the given
 *  <code>Map<code> interface are valid.
 *  
 *  return	<code>IStatus<code> object containing description of invalid properties.
 *  			This parameter can be <code>null<code> if <code>Map<code> interface is valid.
 */
public IStatus validateValues(Map values)
{
	// Only the offset key is checked: its text is parsed as an integer, and anything below 3 adds
	// an error, so 2 fails and 3 passes. A null or empty offset passes. The method returns null
	// when no error was added, so callers must treat null as valid.
	String pluginId = "com.ibm.etools.mfseditor";
	ResourceBundle bundle = 
		MfsEditorPlugin.getInstance().getResourceBundle();

	MultiStatus multiStatus = new MultiStatus(pluginId, IStatus.ERROR, 
		 bundle.getString("MFS_ERROR_VALIDATION"), null);

	Iterator it = values.keySet().iterator();
	
	while(it.hasNext())
	{
		String keyname = (String)it.next();
		Object value = values.get(keyname);
 
		if(keyname.equals(MFS_LPAGE_OFFSET))
		{
			if(value != null && !value.equals(""))
			{
				int offset = new Integer((value).toString()).intValue();
				if(offset < 3)
	 				multiStatus.add(new Status(IStatus.ERROR, pluginId, 0, 
	 					   bundle.getString("MfsEditor_Error_Offset_Invalid"),null ));		
			}
		}
	}
	if(multiStatus.getChildren().length > 0)
	return multiStatus;
	
	return null;
}

public String getPromptValue()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	return lpage.getPromptValue() != null ? lpage.getPromptValue() : "";
}

public String getPrompt()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	return lpage.getPrompt() != null ? lpage.getPrompt().getLabel() : "";
}

/**
 * Returns the password's field objects as an array, or an empty array when the page has no
 * password.
 */
public Object[] getPassword()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	
	Object[] pwdFields = lpage.getPassword() != null ? lpage.getPassword().getPasswordFields().toArray() : new Object[0];
	return pwdFields;
}

public MFSLogicalPageCondition getCondition()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	// When the page has no condition, a new condition is returned that is not attached to the
	// page, so callers never get null.
	return lpage.getCondition() != null ? lpage.getCondition() : MFSFactory.eINSTANCE.createMFSLogicalPageCondition();
}

public int getOffset()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	// Returns 0 when the page has no condition.
	return lpage.getCondition() != null ? lpage.getCondition().getOffset() : 0;
}

/**
 * Returns the operator's enum integer value, or 0 when either the condition or its operator is
 * unset.
 */
public int getOperator()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	if(lpage.isSetCondition())
	{
		if(lpage.getCondition().isSetOperator())
			return lpage.getCondition() != null ? lpage.getCondition().getOperator().getValue() : 0; 
	}
	return 0;
}

public String getValue()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;
	return lpage.getCondition() != null ? lpage.getCondition().getValue() : "";
}

/**
 * Returns the label of the condition's message field, or empty when the condition, its field
 * setting or the field itself is missing.
 */
public String getMessageField()
{
	MFSLogicalPage lpage = (MFSLogicalPage)model;

	if(lpage.isSetCondition())
	{
		if(lpage.getCondition().isSetMessageField())
		{
			if(lpage.getCondition().getMessageField() !=null)
				return lpage.getCondition() != null ? lpage.getCondition().getMessageField().getLabel() : ""; 
		}
	}
	return "";
}

public List getMFlds()
{
	// Gathers message-field adapters from every logical page of the parent message, not only this
	// one. Fields nested in segments and fields held directly are both taken, in page order and
	// then child order. The parent must be a non-null MfsMessageAdapter whose children are all
	// logical page adapters.
	MfsMessageAdapter msg = (MfsMessageAdapter)getParent();
	List mflds = new ArrayList();
	
	List lpages = msg.getChildren();
	Iterator it = lpages.iterator();
	while(it.hasNext())
	{
		MfsLogicalPageAdapter lp = (MfsLogicalPageAdapter)it.next();
		List segList = lp.getChildren();
		Iterator it1 = segList.iterator();
		while(it1.hasNext())
		{
			Object child = it1.next();
			if(child instanceof MfsSegmentAdapter)
			{
				MfsSegmentAdapter seg = (MfsSegmentAdapter)child;
				List mfields = seg.getChildren();
				Iterator it2 = mfields.iterator();
				while(it2.hasNext())
					mflds.add((MfsMessageFieldAdapter)it2.next());
			}
			else if(child instanceof MfsMessageFieldAdapter)
				mflds.add(child);
		}
	}
	return mflds;
}

/**
 * Names each field by its own name and falls back to its device field when that name is null or
 * empty. When both are missing the slot stays null, and the array keeps one slot per field in
 * getMFlds order.
 */
public String[] getMfldList()
{
	List mflds = getMFlds();
	String[] mfldNames = new String[mflds.size()];
	Iterator it = mflds.iterator();
	int i = 0;
	while(it.hasNext())
	{
		MfsMessageFieldAdapter mfld = (MfsMessageFieldAdapter)it.next();
		String name = mfld.getName();
		if(name == null || name.equals(""))
			name = mfld.getDeviceField();
		if(name != null)
			mfldNames[i] = name;
		i++;
	}
	
	return mfldNames;
}

/**
 *  Returns a clone of this adapter with a deep copy of its model
 *  and clones of its children.
 */
public Object clone() throws CloneNotSupportedException
{
	// The model is deep-copied with EcoreUtil, then each segment or message-field child is cloned
	// and added through addChild, which makes the new adapter their parent. The factory is set to
	// null before the children are added and is restored only afterwards, on the new adapter
	// itself.
	MFSLogicalPage ppage = (MFSLogicalPage)EcoreUtil.copy((EObject)model);
	MfsLogicalPageAdapter adapter = new MfsLogicalPageAdapter(ppage);
	
	adapter.setAdapterFactory(null);
	adapter.setEncoding(this.getEncoding());

	List children = getChildren();
		
	for (int i = 0; i < children.size(); i++)
	{
		if(children.get(i) instanceof MfsSegmentAdapter)
		{
			MfsSegmentAdapter child = (MfsSegmentAdapter)((MfsSegmentAdapter)children.get(i)).clone();
			adapter.addChild(child);
		}
		else if (children.get(i) instanceof MfsMessageFieldAdapter)
		{
			MfsMessageFieldAdapter child = (MfsMessageFieldAdapter)((MfsMessageFieldAdapter)children.get(i)).clone();
			adapter.addChild(child);
		}
	}
	
	adapter.setAdapterFactory(this.getAdapterFactory());
	return adapter;
}
}
