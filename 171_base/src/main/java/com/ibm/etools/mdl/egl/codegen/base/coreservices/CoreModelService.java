/*
 * Turns model views and data sets into generator field beans and finds related model elements,
 * such as action descriptors, views by role and the detail view a list zooms into. Each bean comes
 * from the abstract createGenField and is filled by a createCoreField variant. That variant
 * derives getter, setter and attribute names through initFieldFromName, attaches the model field
 * and data set, and marks key and volatile status. Subclasses supply createGenField,
 * createExtractField and createVirtualDataSet. The list builders and role or key lookups pass each
 * element to createField and collect the results in model order. No mutable state is kept between
 * calls.
 */
package com.ibm.etools.mdl.egl.codegen.base.coreservices;

import com.ibm.etools.mdl.egl.codegen.base.MdlService;
import com.ibm.etools.mdl.egl.codegen.base.ModelService;
import com.ibm.etools.mdl.egl.codegen.base.model.GenField;
import com.ibm.etools.mdl.egl.codegen.base.model.GenView;
import com.ibm.etools.mdl.model.ActionTrigger;
import com.ibm.etools.mdl.model.DataSet;
import com.ibm.etools.mdl.model.DetailFieldDisplay;
import com.ibm.etools.mdl.model.DetailView;
import com.ibm.etools.mdl.model.DomainActionDescriptor;
import com.ibm.etools.mdl.model.DynamicTable;
import com.ibm.etools.mdl.model.ExtractField;
import com.ibm.etools.mdl.model.ExtractFieldDisplay;
import com.ibm.etools.mdl.model.ExtractView;
import com.ibm.etools.mdl.model.Field;
import com.ibm.etools.mdl.model.FieldDisplay;
import com.ibm.etools.mdl.model.FieldRole;
import com.ibm.etools.mdl.model.InterfaceCluster;
import com.ibm.etools.mdl.model.InterfaceUnit;
import com.ibm.etools.mdl.model.KeyField;
import com.ibm.etools.mdl.model.ListFieldDisplay;
import com.ibm.etools.mdl.model.ListView;
import com.ibm.etools.mdl.model.PersistentField;
import com.ibm.etools.mdl.model.View;

import java.util.Iterator;
import java.util.Vector;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * Base model service that builds generator fields and views from the model.
 */

public abstract class CoreModelService extends MdlService implements ModelService {


	public static final String copyright =  "(c) Copyright Example Corp 2003.";

	
	/**
	 * Always returns null here, so this implementation gives callers no action list.
	 */
	public EList createActions(View view) {
		return null;
	}

	/**
	 * Scans the descriptors in order, matching names exactly and case-sensitively; the first match
	 * wins and null means no descriptor has that name.
	 */
	public DomainActionDescriptor findActionDescriptor(DataSet dataSet, String name) {

		EList actionDescriptors = dataSet.getDomainActionDescriptors();

		for (int i = 0; i < actionDescriptors.size(); i++) {
			DomainActionDescriptor d = (DomainActionDescriptor) actionDescriptors.get(i);

			if (d.getName().equals(name)) {
				return d;
			}
		}
		return null;
	}
	/**
	 * Chooses the display list by view kind: DetailView, then ExtractView, and otherwise the view
	 * is cast to ListView, so any other View kind throws ClassCastException. One bean is produced
	 * per display, in display order.
	 */
	public EList createFields(View view) {
		Object result =null;
		EList fieldDisplays;
		if (view instanceof DetailView) {
			fieldDisplays = ((DetailView) view).getFieldDisplays();
		} else if (view instanceof ExtractView) {
			fieldDisplays = ((ExtractView) view).getFieldDisplays();
		}else{
			fieldDisplays=((ListView)view).getFieldDisplays();
		}

		BasicEList fields = new BasicEList();
		for (int i = 0; i < fieldDisplays.size(); i++) {
			fields.add(createField(view,(FieldDisplay) fieldDisplays.get(i)));
		}

		return (fields) ;
	}
	/**
	 * Volatility is computed before naming because a volatile field's name gets a "v_" prefix: a
	 * non-persistent field "total" unknown to the data set becomes "v_total", giving getV_total,
	 * setV_total and attribute v_total.
	 */
	protected GenField createCoreField(View view,FieldDisplay fieldDisplay) {
		GenField modelbean = createGenField();

		Field field=getField(fieldDisplay);
		String name = field.getName();

		modelbean.setVolatileField(calculateIsVolatileField(fieldDisplay,view));
		if(modelbean.isVolatileField()){
			name="v_"+name;//create unique name here	
		}
		initFieldFromName(modelbean, name);
		modelbean.setFieldDisplay(fieldDisplay);
		modelbean.setField(field);
		modelbean.setDataSet(view.getDataSet());

		// Keys are matched by object identity against each key's persistent field; several matches
		// just set the flag again.
		EList keys = view.getDataSet().getKeyFields();
		for (int i = 0; i < keys.size(); i++) {
			if (((KeyField) keys.get(i)).getPersistentField()
				== field) {
				modelbean.setIsKey(true);
			}
		}

		return modelbean;
	}
	/**
	 * Requires a non-empty name, since charAt(0) throws on "". For "custName" it gives
	 * getCustName, setCustName and attribute custName; the rest of the name is never changed.
	 */
	protected void initFieldFromName(GenField modelbean, String name) {

		char upperCH = Character.toUpperCase(name.charAt(0));
		char lowerCH = Character.toLowerCase(name.charAt(0));
		boolean atrUppercase=true;

		// When the second letter is uppercase, the first letter stays capitalized in the attribute
		// name: "xPos" gives getXPos and attribute XPos, matching how JavaBeans introspection
		// names the property behind getXPos.
		if (name.length() > 1
			&& Character.isUpperCase(name.charAt(1))) {
				atrUppercase=false;
		}		

		String remainder = name.substring(1);

		modelbean.setMethodGetName("get" + upperCH + remainder);
		modelbean.setMethodSetName("set" + upperCH + remainder);
		if(atrUppercase){
			modelbean.setAttributeName(lowerCH + remainder);
		}else{
			modelbean.setAttributeName(upperCH + remainder);
		}

	}

	/**
	 * Builds one bean per data set field, in the data set's order.
	 */
	public EList createFields(DataSet dataSet) {

		EList fields = dataSet.getFields();

		BasicEList fieldBeans = new BasicEList();
		for (int i = 0; i < fields.size(); i++) {
			fieldBeans.add(createField(dataSet,(Field) fields.get(i)));
		}
		return (fieldBeans) ;
	}
	/**
	 * Collects each view's data set once, in first-seen order; Vector.contains compares with
	 * equals.
	 */
	public Vector findAllDataSetsForIU(InterfaceUnit iu) {

		Vector result = new Vector();
		for (Iterator views = iu.getViews().iterator();
			views.hasNext();
			) {

			View view = (View) views.next();
			DataSet view_ds = view.getDataSet();
			if (!result.contains(view_ds)) {
				result.add(view_ds);
			}
		}
		return result;
	}
	/**
	 * createExtractField returns a list for each extract field and addAll flattens them, so one
	 * extract field may add zero or several beans.
	 */
	public EList createExtractFields(DataSet dataSet) {

		EList fields = dataSet.getExtractFields();

		BasicEList fieldBeans = new BasicEList();
		for (int i = 0; i < fields.size(); i++) {
			fieldBeans.addAll(createExtractField(dataSet,(ExtractField) fields.get(i)));
		}

		return fieldBeans;
	}
	/**
	 * Returns the first view whose role equals the given role exactly; views with no role are
	 * skipped, and null means no match.
	 */
	public View findViewForRole(InterfaceUnit iu, String role) {

		EList views= iu.getViews();
		for (int i=0;i<views.size();i++) {
			View v= (View)views.get(i);
			String viewRole= v.getRole();
			if(viewRole!=null){
				if (viewRole.equals(role)) {
					return v;
				}
			}
		}

		return null;
	}
	/**
	 * Walks every view of every interface unit in cluster order and considers only views that come
	 * after the given view, matched by identity. Candidates must be DetailViews over the same data
	 * set object. The first candidate with no trigger whose name starts with "create" is returned
	 * at once. Otherwise the last candidate found is returned, and null is returned if there is
	 * none or if the view is not in the cluster.
	 */
	public GenView findTargetView(InterfaceCluster cluster,View view) {

		boolean findTarget = false;

		// default
		GenView genView = null;
		DataSet currentViewDataSet = view.getDataSet();

		EList iuList =cluster.getInterfaceUnits();
			
		for (int iuIndex=0;iuIndex<iuList.size();iuIndex++){
			InterfaceUnit iu = (InterfaceUnit)iuList.get(iuIndex);
			EList views=iu.getViews();
		
			for (int j=0;j<views.size();j++){
				View targetView = (View) views.get(j);

				// The flag flips once, when the given view itself is reached; continue skips that
				// view so it can never be its own target.
				if (findTarget == false) {
					if (targetView == view) {
						findTarget = true;
						continue;
					}
				} else {
					if(targetView instanceof DetailView){
					if (targetView.getDataSet() == currentViewDataSet) {
						boolean hasACreateTrigger = false;
						EList triggers = targetView.getActionTriggers();
						for (int k=0;k<triggers.size();k++ ) {
							ActionTrigger t =(ActionTrigger)triggers.get(k);
							// The prefix test is case-insensitive, so a trigger named
							// "CreateOrder" counts as a create trigger.
							if (t
								.getName()
								.toLowerCase()
								.startsWith("create")) {
								hasACreateTrigger = true;
								break;
							}
						}
						// A fresh GenView is built for every candidate, so a later candidate
						// replaces an earlier one that had a create trigger.
						genView = new GenView();
						genView.setCurrentView(view);
						genView.setTargetInterfaceUnit(iu);
						genView.setTargetView(targetView);
						genView.setZoom(true);
						if (hasACreateTrigger == false) {
							return genView;
						}
					}
				}	}
			}
		}
		return genView;
	}

	/**
	 * Matches names case-insensitively and returns the first hit; on a miss it prints a message to
	 * standard output and returns null.
	 */
	public Field getField(DataSet dataSet, String fieldName) {

		String lowerName=fieldName.toLowerCase();
		EList fields = dataSet.getFields();
		for (int i = 0; i < fields.size(); i++) {
			Field f = (Field) fields.get(i);
			if (f.getName().toLowerCase().equals(lowerName)) {
				return f;
			}
		}
		System.out.println("No Field found for field " + fieldName);
		return null;
	}
	/**
	 * Uses only the first field of the first role whose name matches exactly, so a matching role
	 * is expected to hold at least one field; null means no role matched.
	 */
	public GenField getFieldForMonoRole(DataSet dataSet, String role) {
		EList dsRoles = dataSet.getFieldRoles();

		for (int i = 0; i < dsRoles.size(); i++) {
			FieldRole fr = (FieldRole) dsRoles.get(i);
			if (fr.getName().equals(role)) {
				return createField(dataSet,(Field) fr.getFields().get(0));
			}
		}
		return null;
	}
	/**
	 * Returns new beans for all fields of the first matching role. It returns null when no role
	 * matches, which differs from the empty list a role without fields gives.
	 */
	public EList getFieldsForRole(DataSet dataSet, String role) {

		EList dsRoles = dataSet.getFieldRoles();

		for (int i = 0; i < dsRoles.size(); i++) {
			FieldRole fr = (FieldRole) dsRoles.get(i);
			if (fr.getName().equals(role)) {
				BasicEList fields = new BasicEList();
				for (int j = 0; j < fr.getFields().size(); j++) {
					GenField genField = createField(dataSet,(Field) fr.getFields().get(j));
					fields.add(genField);
				}
				return fields;
			}
		}
		return null;
	}

	/**
	 * Builds one bean per key's persistent field, in key order; an empty key list gives an empty
	 * list, not null.
	 */
	public EList getFieldsForKey(DataSet dataSet) {

		EList keys = dataSet.getKeyFields();

		EList result = new BasicEList();
		for (int i = 0; i < keys.size(); i++) {
			GenField f = createField(dataSet,((KeyField) keys.get(i)).getPersistentField());
			result.add(f);
		}
		return result;

	}
	/**
	 * Subclasses build a data set for the given dynamic table.
	 */
	public abstract DataSet createVirtualDataSet(DataSet ds, DynamicTable dt);
		
	/**
	 * Returns a list rather than one bean, so subclasses may expand one extract field into several
	 * beans.
	 */
	protected abstract EList createExtractField(DataSet dataSet,ExtractField f);
	
	/**
	 * Unlike the view-based variant, the name is used without a prefix and volatility means only
	 * that the field is not persistent.
	 */
	protected GenField createCoreField(DataSet dataSet,Field field) {
		GenField modelbean = createGenField();

		initFieldFromName(modelbean, field.getName());
		modelbean.setField(field);
		modelbean.setDataSet(dataSet);
		modelbean.setVolatileField(calculateIsVolatileField(field));	
		EList keys = dataSet.getKeyFields();
		for (int i = 0; i < keys.size(); i++) {
			if (((KeyField) keys.get(i)).getPersistentField()== field) {
				modelbean.setIsKey(true);
			}
		}
		
		return modelbean;
	}

	/**
	 * The bean's names come from the name service's method name for packageName, not from the
	 * field, and the bean is never volatile and never a key.
	 */
	protected GenField createCoreExtractField(DataSet dataSet,ExtractField field,String packageName) {
		GenField modelbean = createGenField();

		initFieldFromName(modelbean, MdlService.getNameService().getMethodName(packageName));
		modelbean.setField(field);
		modelbean.setDataSet(dataSet);
		modelbean.setVolatileField(false);
		modelbean.setIsKey(false);

		return modelbean;
	}
	private boolean calculateIsVolatileField(Field field) {
		return !(field instanceof PersistentField);
	}

	/**
	 * Detail and list displays yield their field, extract displays yield their extract field, and
	 * any other display kind yields null.
	 */
	protected Field getField(FieldDisplay fieldDisplay) {
		if(fieldDisplay instanceof DetailFieldDisplay){		
			return((DetailFieldDisplay)fieldDisplay).getField();
		}else if (fieldDisplay instanceof ListFieldDisplay) {
			return((ListFieldDisplay)fieldDisplay).getField();
		}else if (fieldDisplay instanceof ExtractFieldDisplay) {
			return((ExtractFieldDisplay)fieldDisplay).getExtractField();
		}
		return null;
	}
	
	/**
	 * Subclasses supply the concrete bean that every createCore variant fills.
	 */
	abstract protected GenField createGenField();
	
	/**
	 * A displayed field is volatile only if it is not persistent and no data set field or extract
	 * field has exactly its name. A derived "total" in a data set without "total" is volatile,
	 * while one sharing a data set field's name is not.
	 */
	private boolean calculateIsVolatileField(FieldDisplay fieldDisplay,View view) {
		DataSet dataSet = view.getDataSet();
		EList fields = dataSet.getFields();
		Field field=getField(fieldDisplay);		
		if(field instanceof PersistentField)return false;
		
		String name = field.getName();
		boolean result=true;
			for(int i=0,length=fields.size();i<length;i++){
				Field ds_field=(Field)fields.get(i);
				if(ds_field.getName().equals(name)){
					return false;
				}
			}
			
			
			EList extractFields=dataSet.getExtractFields();
			for(int i=0,length=extractFields.size();i<length;i++){
				Field extract_field=(Field)extractFields.get(i);
				if(extract_field.getName().equals(name)){
					return false;
				}
			}
		return result;		
	}
}
