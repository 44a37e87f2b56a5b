package com.ibm.etools.iseries.webtools.WebInt;

import java.util.Vector;

/**
 * Web Tools Page (JSP)
 */

public class WTPage extends WTPageFieldData {
	public static final String Copyright="(C) Copyright IBM Corp. 2002, 2004  All Rights Reserved.";
    protected Vector wtPageForms;
    protected Vector wtPageFields;

    /**
     * constructor method
     */
    public WTPage(String Id, String pageName) {
      super(Id, pageName);
      wtPageForms = new Vector();
      wtPageFields = new Vector();
      setImageKey("full/obj16/webpage");
    }

    /**
    * append a new Form into the collection 
    */
    public void addForm(WTForm form) {
      // The form is told this page is its parent, so a form added here can navigate back to the
      // page.
      if (wtPageForms != null) {
          wtPageForms.add(form);
          form.setParent(this);
      }
    }

    /**
    * append a new Field (outside the Form) into the collection that is not in a table
    */
    public void addFieldOutsideForm(WTField field) {
      if (wtPageFields != null) {
          // A field with subfields is not stored itself; each subfield is stored and reparented to
          // this page. The container still gets this page as parent below, though it is not in the
          // collection.
          if (field.hasSubfield()) {
              WTField[] fields = field.getSubfields();
              for (int i=0;i<fields.length;i++) {
                wtPageFields.add(fields[i]);
                 fields[i].setParent(this);
              }
          } 
          else wtPageFields.add(field);
          field.setParent(this);
      }
    }

    /**
    * get the collection of Form 
    */
    public WTForm[] getForms() {
      // Always returns an array, never null; it is empty when there are no fields.
      WTForm[] ret = new WTForm[0];
      if (wtPageForms != null) {
          ret= new WTForm[wtPageForms.size()];
          for (int i=0;i<wtPageForms.size();i++) {
            ret[i] = (WTForm) wtPageForms.get(i);
          }
          return ret;
      }
      return ret;
    }

    /**
    * get the collection of Field outside Form 
    */
    public WTField[] getFieldsOutsideForm() {
      // Returns a fresh array copy each call, so callers that loop over it pay for one copy per
      // call.
      WTField[] ret = new WTField[0];
      if (wtPageFields != null) {
          ret = new WTField[wtPageFields.size()];
          for (int i=0;i<wtPageFields.size();i++)
            ret[i] = (WTField) wtPageFields.get(i);
          return ret;
      }
      return ret;
    }

    /**
    * get the collection of Field inside the first Form 
    */
    public WTField[] getFieldsInsideForm() {
      // Only the first form is considered; with no forms the result is an empty array.
      if (wtPageForms != null && wtPageForms.size() > 0) {
          return ((WTForm) wtPageForms.elementAt(0)).getFields();
      }
      return new WTField[0];
    }

    

	/**
	 * search the table subfields recursively, descending into nested tables (field type 11)
	 */
	private WTField findFieldInTableSubfields(WTField in, WTField[] tableSubfields) {
		// Depth-first search in array order; the first display-id match wins. Type 11 entries are
		// descended into instead of being compared themselves.
		for (int j = 0; j < tableSubfields.length; j++) {
			if (tableSubfields[j].getFieldType() == 11) {
				if (tableSubfields[j].hasSubfield()) {
					WTField found = findFieldInTableSubfields(in, tableSubfields[j].getSubfields());
					if (found != null) {
						return found;
					}
				}
			}
			else if (tableSubfields[j].getDisplayId().compareTo(in.getDisplayId()) == 0) {
				return tableSubfields[j];
			}
		}
		return null;
	}
    
    /**
     * find a field in the collection
     * check to see if the field contain table field
     * @return null if not found
     */
    public WTField findField(WTField in, boolean bIn) {
      // When bIn is true, fields outside the form are skipped and only the first form is searched.
      WTField ret = null;
      // check field outside of the form
      if (bIn == false) {
		  // Outside the form, only one level of subfields is checked. Inside the form, table
		  // subfields are searched recursively.
		  for (int i=0;i<this.getFieldsOutsideForm().length;i++) {
		    if (this.getFieldsOutsideForm()[i].hasSubfield()) {
				WTField[] fields = this.getFieldsOutsideForm()[i].getSubfields();
		        for (int j=0;j<fields.length;j++) {
					if (fields[j].getDisplayId().compareTo(in.getDisplayId()) == 0) {
		            	ret = fields[j];
		              	return ret;
					}
		        }      
		    }
		    else if (this.getFieldsOutsideForm()[i].getDisplayId().compareTo(in.getDisplayId()) == 0) {
		        ret = this.getFieldsOutsideForm()[i];
		        return ret; 
		    }
		  }
      }
      // checking field inside the collection
      for (int i=0;i<this.getFieldsInsideForm().length;i++) {
          if (this.getFieldsInsideForm()[i].hasSubfield()) {
            ret = findFieldInTableSubfields(in, (this.getFieldsInsideForm()[i].getSubfields()));
            if (ret != null) {
              return ret;
            }
          }
          else {
            WTField curField = this.getFieldsInsideForm()[i];
            String fid = curField.getDisplayId();
            String infid = in.getDisplayId();
            if (fid.compareTo(infid) == 0) {
              ret = curField;
              return ret;
            } 
          }
      }
      return null;
    }

    /**
     * find a field (msg ctrl) in the collection
     * @return null if not found
     *
     */
    public WTField findMsgCtrlField(WTField in) { 
      // Only the message-control fields of the first form are searched; with no forms the result
      // is null.
      WTField ret = null;
      WTField[] fields = null;
      if (wtPageForms != null && wtPageForms.size() > 0) {
          fields = ((WTForm) wtPageForms.elementAt(0)).getMsgCtrlFields();
          for (int i=0;i<fields.length;i++) {
            WTField curField = fields[i];
            String fid = curField.getDisplayId();
            String infid = in.getDisplayId();
            if (fid.compareTo(infid) == 0) {
              ret = curField;
              return ret;
            }     
          }
      }
      return ret;
     }  


}
