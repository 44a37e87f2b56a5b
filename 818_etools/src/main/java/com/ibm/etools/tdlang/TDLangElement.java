/*
 * Model element with two references: a shared type pointing to a classifier, which the classifier
 * implementation treats as the opposite end of its typed-element list, and an InstanceTDBase value
 * whose set state can be cleared with unset and tested with isSet.
 */
package com.ibm.etools.tdlang;

import com.ibm.etools.typedescriptor.InstanceTDBase;

public interface TDLangElement extends TDLangModelElement {

	public static final String copyright = "Licensed Material - Property of Example <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   public TDLangClassifier getTdLangSharedType();

   public void setTdLangSharedType(TDLangClassifier value);

   public InstanceTDBase getInstanceTDBase();

   public void setInstanceTDBase(InstanceTDBase value);

   public void unsetInstanceTDBase();

   public boolean isSetInstanceTDBase();

}
