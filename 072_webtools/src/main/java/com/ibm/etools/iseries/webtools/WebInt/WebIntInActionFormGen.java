/*
 * Builds the input-side Struts form data for a Web Integration operation by filling state
 * inherited from WebIntActionFormGen with values taken from the region data.
 * internalBeginProcessing runs initialize and only then asks the owning CreateWebIntOperation to
 * set up the Struts configuration. initialize first stores the input page names and unique field
 * names on the region data, which getAllPageNames and getPageName later read back. It then groups
 * field and parameter pairs by page name in _htPage_FieldParam, along either a program-call path
 * or a Java bean path, and collects image-button field names.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

public class WebIntInActionFormGen extends WebIntActionFormGen {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2006  All Rights Reserved.";

	private CreateWebIntOperation _createOp = null;

	public WebIntInActionFormGen(CreateWebIntOperation createOp, WTWebIntRegionData wdata) {
		super(wdata);

		_createOp = createOp;
	}


	public ArrayList getAllPageNames() {
		ArrayList names = _regionData.getAllInputPageNames();
		return names;
	}

	/**
	 * Returns the page-name keys of _htPage_FieldParam in the table's enumeration order, so a page
	 * appears only if it received at least one field and parameter pair.
	 */
	public ArrayList getAllPageNames_old() {

		ArrayList names = new ArrayList();
		String name = null;
		Enumeration e = _htPage_FieldParam.keys();
		while (e.hasMoreElements()) {
			name = (String) e.nextElement();
			names.add(name);
		}
		return names;
	}

	/**
	 * Without a generated input form, returns the first stored input page name and throws if that
	 * list is empty. With a generated form, returns the first generated input page name with its
	 * leading slash removed, or null if there is none.
	 */
	public String getPageName() {

		if (_regionData.isInputFormToBeMade() == false) {
			ArrayList names = getAllPageNames();
			String pageName = (String) names.get(0);
			return pageName;
		}
		ArrayList inputPageName = _regionData.getGenInputPageNames();
		String inputPage = null;
		if ((inputPageName != null) && (inputPageName.size() > 0))
			inputPage = WebIntUtils.stripLeadingSlash((String) inputPageName.get(0));

		return inputPage;
	}

	public String getFormBeanClassName() {
		 return _regionData.getInputPageFormBeanName();
	}

	/**
	 * setAllUniqueLinkedFields must run first, because getPageName on the program-call path and
	 * the _allFieldNames assignments read the lists it stores.
	 */
	protected void initialize() {

		setAllUniqueLinkedFields();


		// On the Java bean path, initializeJB fills the page map and image buttons are then
		// gathered. _strutsInputPage is not set on this path.
		if (!_bPgmCall) {
			// Java Bean
			initializeJB();

			_allFieldNames = _regionData.getAllUniqueLinkedInputFields();
			Iterator iElements = _regionData.getInputPagesData().getPageFields();

			while (iElements.hasNext()) {
				WTPage page = (WTPage) iElements.next();

				for (int i = 0; i < page.getFieldsInsideForm().length; i++) {
					WTField field = page.getFieldsInsideForm()[i];
					// Type 3 fields are skipped. A type 11 field is replaced by its direct
					// subfields, each marked as inside a table; unlike setAllUniqueLinkedFields,
					// only one level is expanded. Only type 13 fields reach _alImageButtons.
					if (field.getFieldType() == 3)
						continue;
					// check if field type is table field
					WTField fields[] = null;
					if (field.getFieldType() == 11) {
						if (field.getSubfields() != null) {
							fields = new WTField[field.getSubfields().length];
							for (int j = 0; j < field.getSubfields().length; j++) {
								fields[j] = field.getSubfields()[j];
								fields[j].setInsideTable(true);
							}
						}
					}
					else {
						fields = new WTField[1];
						fields[0] = field;
					}
					for (int j = 0; j < fields.length; j++) {
						field = fields[j];

						if (field.getFieldType() == 13)
							_alImageButtons.add(field.getFieldName());

					}
				}
			}
			return;
		}

		WTMappingsData mappings = _regionData.getInputMappingsData();

		Iterator elements = _regionData.getInputParmsData().getParms();
		String strPageName = null;

		FieldParamPair fldParam = null;
		while (elements.hasNext()) {
			WTParm field = (WTParm) elements.next();
			// Without a generated form, each mapped parameter yields one pair per mapped field.
			// The pair is keyed by the field's page name with the leading slash and extension
			// stripped. Type 3 fields and type 6 fields inside a table are left out.
			if (_regionData.isInputFormToBeMade() == false) {
				// populate parms with pages and fields

				if (mappings.isParmMapped(field)) {
					WTField[] f = mappings.parmMappedFields(field);

					for (int i = 0; i < f.length; i++) {
						// skip type 3 fields and type 6 fields inside a table

						if (f[i].getFieldType() == 3)
							continue;
						if (f[i].isInsideTable() && (f[i].getFieldType() == 6))
							continue;

						strPageName = WebIntUtils.stripLeadingSlashAndExt(f[i].getPageName());
						fldParam = new FieldParamPair();
						fldParam._field = f[i];
						fldParam._parm = field;
						if (_htPage_FieldParam.containsKey(strPageName)) {
							ArrayList lstFldParm = (ArrayList) _htPage_FieldParam.get(strPageName);
							lstFldParm.add(fldParam);
						}
						else {

							ArrayList lstFldParm = new ArrayList();
							lstFldParm.add(fldParam);
							_htPage_FieldParam.put(strPageName, lstFldParm);
						}
					}
				}
			}
			else {
				// With a generated form, each selected parameter gets a synthetic field on the
				// generated input page. Its id comes from the bean property, else the bean method
				// parameter, else the PCML display id, else getId. Dots become underscores, so
				// "order.qty" gives "order_qty".
				if (field.isSelected()) {
					String id = field.getId();
					if (field.getJBProperty() != null)
						id = field.getJBProperty().getId();
					else if (field.getJBMethodParm() != null)
						id = field.getJBMethodParm().getId();
					else if (field.getWebIntPCMLParam() != null)
						id = field.getDisplayId();

					strPageName = getPageName();
					fldParam = new FieldParamPair();
					fldParam._field = new WTField(id.replace('.', '_'), strPageName);
					fldParam._parm = field;
					if (_htPage_FieldParam.containsKey(strPageName)) {
						ArrayList lstFldParm = (ArrayList) _htPage_FieldParam.get(strPageName);
						lstFldParm.add(fldParam);
					}
					else {

						ArrayList lstFldParm = new ArrayList();
						lstFldParm.add(fldParam);
						_htPage_FieldParam.put(strPageName, lstFldParm);
					}

				}
			}
		}

		_regionData._strutsInputPage = WebIntUtils.stripLeadingSlashAndExt(getPageName());
		Iterator iElements = _regionData.getInputPagesData().getPageFields();

		while (iElements.hasNext()) {
			WTPage page = (WTPage) iElements.next();

			for (int i = 0; i < page.getFieldsInsideForm().length; i++) {
				WTField field = page.getFieldsInsideForm()[i];
				if (field.getFieldType() == 3)
					continue;
				// check if field type is table field
				WTField fields[] = null;
				if (field.getFieldType() == 11) {
					if (field.getSubfields() != null) {
						fields = new WTField[field.getSubfields().length];
						for (int j = 0; j < field.getSubfields().length; j++) {
							fields[j] = field.getSubfields()[j];
							fields[j].setInsideTable(true);
						}
					}
				}
				else {
					fields = new WTField[1];
					fields[0] = field;
				}
				for (int j = 0; j < fields.length; j++) {
					field = fields[j];

					if (field.getFieldType() == 13)
						_alImageButtons.add(field.getFieldName());

				}
			}
		}

		_allFieldNames = _regionData.getAllUniqueLinkedInputFields();

	}

	/**
	 * Fills _htPage_FieldParam for the Java bean case. With a generated form, duplicates are first
	 * removed from the parameter data, and each selected parameter becomes a synthetic field on
	 * the first generated page; the page name is null if none is set. Otherwise each mapped form
	 * field is paired with the parameter mapped to its name on that page, and fields whose lookup
	 * returns null are skipped. Keys here are page names as stored, unlike the stripped names used
	 * on the program-call path.
	 */
	private void initializeJB() {
		// initialize all the variables to be used in JB
		String strPageName = null;
		String id = null;
		FieldParamPair fldParam = null;

		if (_regionData.isInputFormToBeMade()) {
			ArrayList inputPageName = _regionData.getGenInputPageNames();
			if ((inputPageName != null) && (inputPageName.size() > 0))
				strPageName = WebIntUtils.stripLeadingSlash((String) inputPageName.get(0));

			WTParmsData wtParms = _regionData.getInputParmsData();
			wtParms.removeDuplicate();
			Iterator iElements = wtParms.getParms();

			while (iElements.hasNext()) {
				WTParm p = (WTParm) iElements.next();
				if (p.isSelected()) {
					id = p.getId();
					if (p.getJBProperty() != null)
						id = p.getJBProperty().getId();
					else if (p.getJBMethodParm() != null)
						id = p.getJBMethodParm().getId();
					else if (p.getWebIntPCMLParam() != null)
						id = p.getDisplayId();

					fldParam = new FieldParamPair();
					fldParam._field = new WTField(id.replace('.', '_'), strPageName);
					fldParam._parm = p;
					if (_htPage_FieldParam.containsKey(strPageName)) {
						ArrayList lstFldParm = (ArrayList) _htPage_FieldParam.get(strPageName);
						lstFldParm.add(fldParam);
					}
					else {
						ArrayList lstFldParm = new ArrayList();
						lstFldParm.add(fldParam);
						_htPage_FieldParam.put(strPageName, lstFldParm);
					}

				}
			}
			return;
		}
		// if you get here, there is no input page to be created:

		Iterator iElements = _regionData.getInputPagesData().getPageFields();

		WTMappingsData mappings = _regionData.getInputMappingsData();
		while (iElements.hasNext()) {
			WTPage page = (WTPage) iElements.next();

			for (int i = 0; i < page.getFieldsInsideForm().length; i++) {
				WTField field = page.getFieldsInsideForm()[i];

				if (mappings.isFieldMapped(field)) {
					strPageName = page.getPageName();

					id = field.getFieldName();
					WTParm p = mappings.fieldMappedParm(field.getFieldName(), strPageName);
					if (p != null) {
						fldParam = new FieldParamPair();
						fldParam._field = field;
						fldParam._parm = p;
						if (_htPage_FieldParam.containsKey(strPageName)) {
							ArrayList lstFldParm = (ArrayList) _htPage_FieldParam.get(strPageName);
							lstFldParm.add(fldParam);
						}
						else {
							ArrayList lstFldParm = new ArrayList();
							lstFldParm.add(fldParam);
							_htPage_FieldParam.put(strPageName, lstFldParm);
						}
					}
				}
			}
		}
	}

	/**
	 * Rebuilds the region data's input page names and unique field names starting from empty
	 * lists. With a generated form there is one page: the first generated name without its slash,
	 * or else the WIT prefix plus "Input.jsp", so "inq" gives "inqInput.jsp". Each selected
	 * parameter gets form field and variable names stored back on it, and these names are added
	 * without a duplicate check.
	 */
	protected void setAllUniqueLinkedFields() {
		WTWebIntRegionData wdata = _regionData;

		if (_regionData.isInputFormToBeMade()) {
			String inputPage = _regionData.getWitPrefix() + "Input.jsp";
			ArrayList pageNames = _regionData.getGenInputPageNames();
			if ((pageNames != null) && (pageNames.size() > 0))
				inputPage = WebIntUtils.stripLeadingSlash((String) pageNames.get(0));

			ArrayList allPages = new ArrayList();
			ArrayList allFieldNames = new ArrayList();

			allPages.add(inputPage);
			wdata.setAllUniqueLinkedInputFields(allFieldNames);
			wdata.setAllInputPageNames(allPages);

			Iterator iElements = wdata.getInputParmsData().getParms();
			while (iElements.hasNext()) {
				WTParm field = (WTParm) iElements.next();
				if (field.isSelected()) {
					// The default id here is the component name, whereas initializeJB defaults to
					// getId.
					String id = field.getComponentName();
					if (field.getJBProperty() != null)
						id = field.getJBProperty().getId();
					else if (field.getJBMethodParm() != null)
						id = field.getJBMethodParm().getId();
					else if (field.getWebIntPCMLParam() != null)
						id = field.getComponentName();

					field._strFormFieldName = WebIntUtils.genValidFieldName(id.replace('.', '_'));

					String strFieldVarName = getVarNameFromField(field._strFormFieldName);
					field._strFormFieldVarName = strFieldVarName;

					allFieldNames.add(field._strFormFieldName);

				}
			}
			return;
		}

		// Without a generated form, every input page name is listed. Each form field contributes
		// its name once, skipping type 3 and type 1 fields, and table fields are flattened to
		// every nesting level by createSubfieldsVector.
		ArrayList allPages = null;

		// start with a clean list
		allPages = new ArrayList();
		ArrayList allFieldNames = new ArrayList();

		wdata.setAllUniqueLinkedInputFields(allFieldNames);
		wdata.setAllInputPageNames(allPages);

		Iterator iElements = wdata.getInputPagesData().getPageFields();

		while (iElements.hasNext()) {
			WTPage page = (WTPage) iElements.next();

			allPages.add(page.getPageName());

			for (int i = 0; i < page.getFieldsInsideForm().length; i++) {
				WTField field = page.getFieldsInsideForm()[i];

				if (field.getFieldType() == 3)
					continue;

				//check if field type is table field
				WTField fields[] = null;
				if (field.getFieldType() == 11) {
					if (field.getSubfields() != null) {
						Vector vFields = new Vector();
						createSubfieldsVector(vFields, field);
						fields = new WTField[vFields.size()];
						for (int jj = 0; jj < vFields.size(); jj++) {
							fields[jj] = (WTField) vFields.get(jj);
						}
					}
				}
				else {
					fields = new WTField[1];
					fields[0] = field;
				}
				for (int j = 0; j < fields.length; j++) {
					field = fields[j];
					// The contains check keeps the first field of a given name and drops later
					// ones, including those on other pages.
					if ((field.getFieldType() != 1) && !allFieldNames.contains(fields[j].getFieldName()))
						allFieldNames.add(fields[j].getFieldName());
				}
			}
		}

	}

	/**
	 * Example: "custNo" gives "strCustNo". An empty name makes charAt(0) throw.
	 */
	private String getVarNameFromField(String fieldName) {
		return new StringBuffer("str").append(fieldName.toUpperCase().charAt(0)).append(fieldName.substring(1)).toString();
	}

	/**
	 * Flattens depth-first: nested type 11 subfields are descended into, and each leaf is marked
	 * inside a table and appended in order. Every type 11 field reached must have non-null
	 * subfields, since their length is read without a check.
	 */
	public static void createSubfieldsVector(Vector fields, WTField field) {
		for (int j = 0; j < field.getSubfields().length; j++) {
			if (field.getSubfields()[j].getFieldType() == 11) {
				createSubfieldsVector(fields, field.getSubfields()[j]);
			}
			else {
				field.getSubfields()[j].setInsideTable(true);
				fields.add(field.getSubfields()[j]);
			}
		}
	}

	// initializes the form data, then sets up the Struts configuration
	protected void internalBeginProcessing() {
		initialize();
		_createOp.setupStrutsConfig();
	}
}
