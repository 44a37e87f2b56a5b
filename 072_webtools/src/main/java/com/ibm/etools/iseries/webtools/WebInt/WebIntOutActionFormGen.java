/*
 * Builds the data behind the generated output ActionForm. For each output page it collects
 * field-to-parameter pairs into the inherited _htPage_FieldParam table, keyed by the page name
 * passed through stripLeadingSlashAndExt, and it records the output page names and the linked
 * output field names on the shared region data. initialize drives the work:
 * setAllUniqueLinkedFields runs first and stores the page list that getAllPageNames later reads,
 * then either the JavaBean walk (initializeJB) or the program-call walk goes over the output
 * parameters. Pairs come from mappings to existing page fields and from selected parameters on
 * generated result pages. On the program-call walk only, they also come from fields flagged to
 * restore from the session.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBMethod;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is used to generate ActionForm class for .wit files.
 */
public class WebIntOutActionFormGen
  extends WebIntActionFormGen
  implements IWebRegionTemplate
  {	
  	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved.";
  	
  	public WebIntOutActionFormGen(WTWebIntRegionData wdata)
  		{
  		super(wdata);
  		}
  			

  	/**
  	 * @return List of output pages
  	 */
  	public ArrayList getAllPageNames()
  		{
  		// Returns the list that setAllUniqueLinkedFields stored through setAllOutputPageNames,
  		// which is why initialize calls this only after that method has run.
  		ArrayList names = _regionData.getAllOutputPageNames();
  		return names;	
  		}


  	/**
  	 * @return List of output pages
  	 */
  	public ArrayList getAllPageNames_old()
  		{
  		// With a result form this returns a one-element list holding the wit prefix plus
  		// "Results"; otherwise it defers to the superclass list.
  		if (_regionData.isResultFormToBeMade())
  			{
  			ArrayList names = new ArrayList();
  			String name = _regionData.getWitPrefix()+"Results";
  			names.add(name);
  			return names;
  			}
  			
  		return super.getAllPageNames();
  		}

  		
  	public String getFormBeanClassName()
  		{
  		return _regionData.getOutputPageFormBeanName();
  		}

  		

	protected void initialize()
		{
		String strPageName = null;
		Iterator oElements = null;

  		// Must come first: it stores the output page names and the linked output field list that
  		// the later getAllPageNames call and the _allFieldNames assignments read.
  		setAllUniqueLinkedFields();
  		// When _bPgmCall is false, the pairs come from JavaBean methods instead of output
  		// parameters, and session-restore fields are not added on this path.
  		if (!_bPgmCall)
  			{
  			initializeJB();
  			_allFieldNames = _regionData.getAllUniqueLinkedOutputFields();
  			return;
  			}
	  					
		// With no output parameters no parameter pairs are built, but session-restore fields are
		// still collected below.
		if (_regionData.getOutputParmsData().getParmCount() > 0 )
			{
			WTMappingsData  mappings = _regionData.getOutputMappingsData();
			oElements = _regionData.getOutputParmsData().getParms();			
			
			FieldParamPair fldParam = null;
			
			while(oElements.hasNext())
				{
				WTParm field = (WTParm)oElements.next();
				// Without a result form, only parameters that are mapped to a page field and not
				// flagged as flow control take part; with a result form every parameter goes on.
				if ( (!_regionData.isResultFormToBeMade() && !mappings.isParmMapped(field)) || 
				     (!_regionData.isResultFormToBeMade() && field.flowCtrl()))
					{
					continue;
					}

				// Each field a mapped parameter maps to gets its own pair under that field's page,
				// so one parameter mapped onto two pages appears in both page lists.
				if (!_regionData.isResultFormToBeMade() && mappings.isParmMapped(field))
					{
					WTField [] f = mappings.parmMappedFields(field);
					for (int i=0; i<f.length; i++)
						{
						strPageName = WebIntUtils.stripLeadingSlashAndExt(f[i].getPageName());
						fldParam = new FieldParamPair();
						fldParam._field = f[i];
						fldParam._parm = field;
						// Appends to the page's existing list or starts a new one, so pairs keep
						// parameter order within each page.
						if (_htPage_FieldParam.containsKey(strPageName))
							{
							ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
							lstFldParm.add(fldParam);
							}
						else
							{
							ArrayList lstFldParm = new ArrayList();
							lstFldParm.add(fldParam);		
							_htPage_FieldParam.put(strPageName, lstFldParm);
							}
						}
					} //isParmMapped
				else
					{
					// Reached only when a result form is made, since the skip above removes every
					// unmapped parameter otherwise; the first generated page supplies the page
					// key, or an empty name when there are no generated pages.
					ArrayList pageNames = _regionData.getGenOutputPageNames();
					String resultPage = "";
					if (pageNames != null && pageNames.size() > 0)
						{
						resultPage = WebIntUtils.stripLeadingSlash((String)pageNames.get(0));
						} 
					strPageName = WebIntUtils.stripLeadingSlashAndExt(resultPage);
						
					if (field.isSelected())	
						{
						fldParam = new FieldParamPair();
						String id = field.getComponentName();
						// The form field is built from the component name with dots replaced by
						// underscores, so A.B becomes A_B.
						fldParam._field = new WTField(id.replace('.','_'),strPageName);
						fldParam._parm = field;
						if (_htPage_FieldParam.containsKey(strPageName))
							{
							ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
							lstFldParm.add(fldParam);
							}
						else
							{
							ArrayList lstFldParm = new ArrayList();
							lstFldParm.add(fldParam);		
							_htPage_FieldParam.put(strPageName, lstFldParm);
							}
						}

					//repeat for other pages as well
					if (_regionData.isMultipleResultFormToBeMade())
						{
						// Page idx is paired with getOtherParms entry idx-1, so with three
						// generated pages the second and third pages use entries 0 and 1; an
						// unselected parm adds nothing for its page.
						for (int idx=1; idx<pageNames.size(); idx++)
							{
							WTParm otherField = (WTParm)field.getOtherParms().get(idx-1);
							resultPage = WebIntUtils.stripLeadingSlash((String)pageNames.get(idx));
							strPageName = WebIntUtils.stripLeadingSlashAndExt(resultPage);
							if (otherField.isSelected())	
								{
								fldParam = new FieldParamPair();
								String id = otherField.getComponentName();
								fldParam._field = new WTField(id.replace('.','_'),strPageName);
								fldParam._parm = otherField;
								if (_htPage_FieldParam.containsKey(strPageName))
									{
									ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
									lstFldParm.add(fldParam);
									}
								else
									{
									ArrayList lstFldParm = new ArrayList();
									lstFldParm.add(fldParam);		
									_htPage_FieldParam.put(strPageName, lstFldParm);
									}
								}
							}
						} //for other pages
					} //resultFormToBeMade
				 }// while(oElements.hasNext())
			} //getParmCount() > 0
		
		// Adds pairs with a null parameter for fields that restore from the session, after the
		// parameter pairs, so they follow those pairs in each page list.
		initForRestoreFromSession();		
		
  		// Publishes the page list stored by setAllUniqueLinkedFields as the Struts output pages.
  		_regionData._strutsOutputPages = getAllPageNames();
		_allFieldNames = _regionData.getAllUniqueLinkedOutputFields();
		}

	/**
	 * JavaBean counterpart of the parameter walk: each selected method with a non-void return type
	 * is matched to its output parm through getCorrespondingOutParm, which then feeds either the
	 * generated result pages or the page field it is mapped to.
	 */
	private void initializeJB()
		{
		String strPageName = null;
		String id = null;
		FieldParamPair fldParam = null;	
		
		IWTJBMethod [] methods = _regionData.getMethods();
		WTMappingsData mappings = _regionData.getOutputMappingsData();

  		for (int i=0; i<methods.length; i++)
  			{
  			// Methods that are not selected, have no type signature, or return void give no output
  			// value and are skipped.
  			if (methods[i].isSelected() == false || 
  			    (methods[i].getTypeSignature() == null) ||
  				(methods[i].getTypeSignature() != null && methods[i].getTypeSignature().equals("void")))
  				{
  				continue;
  				}
  			
  			WTParm p = _regionData.getCorrespondingOutParm(methods[i]);
			    			
			if (_regionData.isResultFormToBeMade())
				{
				ArrayList pageNames = _regionData.getGenOutputPageNames();
				String resultPage = "";
				if (pageNames != null && pageNames.size() > 0)
					{
					resultPage = WebIntUtils.stripLeadingSlash((String)pageNames.get(0));
					} 
				strPageName = WebIntUtils.stripLeadingSlashAndExt(resultPage);
				
				if (p.isSelected())	
					{
					fldParam = new FieldParamPair();
					// On the first result page the field name comes from getFormFieldNameFromID,
					// while the later pages below use getComponentName.
					id = p.getFormFieldNameFromID();
					fldParam._field = new WTField(id.replace('.','_'),strPageName);
					fldParam._parm = p;
					if (_htPage_FieldParam.containsKey(strPageName))
						{
						ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
						lstFldParm.add(fldParam);
						}
					else
						{
						ArrayList lstFldParm = new ArrayList();
						lstFldParm.add(fldParam);		
						_htPage_FieldParam.put(strPageName, lstFldParm);
						}
					}

				if (_regionData.isMultipleResultFormToBeMade())
					{
					for (int idx=1; idx<pageNames.size(); idx++)
						{
						WTParm otherParm = (WTParm)p.getOtherParms().get(idx-1);
						resultPage = WebIntUtils.stripLeadingSlash((String)pageNames.get(idx));
						strPageName = WebIntUtils.stripLeadingSlashAndExt(resultPage);
						if (otherParm.isSelected())	
							{
							fldParam = new FieldParamPair();
							id = otherParm.getComponentName();
							fldParam._field = new WTField(id.replace('.','_'),strPageName);
							fldParam._parm = otherParm;
							if (_htPage_FieldParam.containsKey(strPageName))
								{
								ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
								lstFldParm.add(fldParam);
								}
							else
								{
								ArrayList lstFldParm = new ArrayList();
								lstFldParm.add(fldParam);		
								_htPage_FieldParam.put(strPageName, lstFldParm);
								}
							}
						}
					}
				} //isResultFormToBeMade()
			else if (!_regionData.isResultFormToBeMade() && mappings.isParmMapped(p))
				{
				WTField [] f = mappings.parmMappedFields(p);
				// Only the first mapped field is paired here, unlike the program-call walk, which
				// pairs every mapped field of a parameter.
				for (int k=0; k<1 ; k++)
					{
					id = f[k].getFieldName();
					// A field whose type code is 9 is left without a pair.
					if (f[k].getFieldType() != 9)
						{
						strPageName = WebIntUtils.stripLeadingSlashAndExt(f[k].getPageName());					
						fldParam = new FieldParamPair();
						fldParam._field = f[k];
						fldParam._parm = p;
	 					if (_htPage_FieldParam.containsKey(strPageName))
							{
							ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
							lstFldParm.add(fldParam);
							}
						else
							{
							ArrayList lstFldParm = new ArrayList();
							lstFldParm.add(fldParam);		
							_htPage_FieldParam.put(strPageName, lstFldParm);
							}
						}
					} //for (WTField
				} //isParmMapped
			}

		// Set here because initialize returns right after calling this method, before its own
		// assignment of the Struts output pages.
		_regionData._strutsOutputPages = getAllPageNames();
		}

	/**
	 * Collects, from every output page, each field outside and then inside the form whose
	 * restoreFromSession flag is set, pairing it with a null parameter under the key of the
	 * field's own page.
	 */
	private void initForRestoreFromSession()
		{
		String nextPage = null;
	
		Iterator oElements = _regionData.getOutputPagesData().getPageFields();
		FieldParamPair fldParam = null;		
		while (oElements.hasNext())
			{
			WTPage page = (WTPage)oElements.next();
			if (nextPage == null)
				{
				nextPage = page.getPageName();
				}
			
			WTField [] f = page.getFieldsOutsideForm();

			for(int i=0; i<f.length; i++)
				{
				if(!f[i].restoreFromSession())
					{
					continue;
					}
				String strPageName = WebIntUtils.stripLeadingSlashAndExt(f[i].getPageName());
				fldParam = new FieldParamPair();
				fldParam._field = f[i];
				fldParam._parm = null;
				if (_htPage_FieldParam.containsKey(strPageName))
					{
					ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
					lstFldParm.add(fldParam);
					}
				else
					{
					ArrayList lstFldParm = new ArrayList();
					lstFldParm.add(fldParam);		
					_htPage_FieldParam.put(strPageName, lstFldParm);
					}
				}
				
			f = page.getFieldsInsideForm();
			for(int i=0; i<f.length; i++)
				{
				if(!f[i].restoreFromSession())
					{
					continue;
					}
				String strPageName = WebIntUtils.stripLeadingSlashAndExt(f[i].getPageName());
				fldParam = new FieldParamPair();
				fldParam._field = f[i];
				fldParam._parm = null;
				if (_htPage_FieldParam.containsKey(strPageName))
					{
					ArrayList lstFldParm = (ArrayList)_htPage_FieldParam.get(strPageName);
					lstFldParm.add(fldParam);
					}
				else
					{
					ArrayList lstFldParm = new ArrayList();
					lstFldParm.add(fldParam);		
					_htPage_FieldParam.put(strPageName, lstFldParm);
					}
				}
			}
		}
		
	/**
	 * Resets the linked output field list to a new empty list, stores the output page names, then
	 * adds field names for the output parameters.
	 */
	protected void setAllUniqueLinkedFields()
		{
		WTWebIntRegionData wdata = _regionData;	
			
		String pageName = null;
		ArrayList allOutputPages = null;
		ArrayList allOutputFieldNames = new ArrayList();
		_regionData.setAllUniqueLinkedOutputFields(allOutputFieldNames);
					
		// With a result form the pages are the generated ones with the leading slash stripped;
		// otherwise they are copied from the WebInteraction's outputPages, and with no
		// WebInteraction the list is empty.
		if (_regionData.isResultFormToBeMade())
			{
			allOutputPages = new ArrayList();
			ArrayList pageNames = _regionData.getGenOutputPageNames();
			if (pageNames != null && pageNames.size() > 0)			
				{
				Iterator it = pageNames.iterator();
				while (it.hasNext())
					{
					String strPage = (String)it.next();
					pageName = WebIntUtils.stripLeadingSlash(strPage);
					allOutputPages.add(pageName);
					}
				}
			}
		else
			{
			WebInteraction wint = _regionData.getWInt();
			if (wint != null)
				{
				allOutputPages = new ArrayList(wint.outputPages);
				}
			else
				allOutputPages = new ArrayList();
			}
		_regionData.setAllOutputPageNames(allOutputPages);		
		
		ArrayList ids = null;
		String id = null;
		if (_regionData.getOutputParmsData().getParmCount() > 0 )
			{
			WTMappingsData  mappings = wdata.getOutputMappingsData();
			Iterator oElements = wdata.getOutputParmsData().getParms();			
			while(oElements.hasNext())
				{
				WTParm field = (WTParm)oElements.next();
				id = field.getComponentName();
				// ids gathers this parameter's selected names across the generated pages: the
				// parameter itself for the first page, then one getOtherParms entry per further
				// page.
				ids = new ArrayList();
				if (field.isSelected())
					{
					ids.add(id);
					}
				if (_regionData.isMultipleResultFormToBeMade())
					{
					ArrayList pageNames = _regionData.getGenOutputPageNames();
					for (int idx=1; idx<pageNames.size(); idx++)
						{
						WTParm otherField = (WTParm)field.getOtherParms().get(idx-1);	
						if (otherField.isSelected())
							{
							ids.add(otherField.getComponentName());
							}
						}
					}		
			
				// Without a result form, mapped parameters contribute the component names of their
				// mapped fields; the contains check adds each name once across all parameters.
				if (!wdata.isResultFormToBeMade() && mappings.isParmMapped(field))
					{
					WTField [] f = mappings.parmMappedFields(field);
					for (int i=0; i < f.length; i++)
						{
						id = f[i].getComponentName();
						if (!allOutputFieldNames.contains(f[i].getComponentName()))
							{
							allOutputFieldNames.add(f[i].getComponentName());
							}	
							pageName = f[i].getPageName();
						}
					}
				else
					{
					// With a result form the first id is always added, and each later id only when
					// its generated name differs, ignoring case, from those of earlier ids of this
					// same parameter. For ids A.B and a.b, genValidFieldName runs on A_B and a_b,
					// and the second is dropped if the two results match ignoring case.
					if (wdata.isResultFormToBeMade() && (ids != null) && (ids.size() > 0))
						{
						for (int idx=0; idx<ids.size(); idx++)
							{
							if (idx != 0)
								{
								String strPageFieldName = WebIntUtils.genValidFieldName(ids.get(idx).toString().replace('.','_'));
								boolean uniqPageFieldName = true;
								for (int j=0; j<idx; j++)
									{
									String strPrevPageFieldName = WebIntUtils.genValidFieldName(ids.get(j).toString().replace('.','_'));
									//compare with previous entry to ensure uniqueness:
									if (strPageFieldName.equalsIgnoreCase(strPrevPageFieldName))
										{
										uniqPageFieldName = false;
										}
									}
								if (uniqPageFieldName)
									{
									allOutputFieldNames.add(strPageFieldName);
									}
								}
							else
								{
								String strPageFieldName = WebIntUtils.genValidFieldName(ids.get(idx).toString().replace('.','_'));
								allOutputFieldNames.add(strPageFieldName);
								}
							}
						}
					}
				} //while(oElements.hasNext())
			} //getParmCount() > 0
	}				
}
