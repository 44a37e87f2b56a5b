package com.ibm.etools.webedit.palette.model;

/** An entry of a palette category drawer made from a palette model item (written for the build: in no part). */
public interface PaletteCategoryItem {

	String getId();

	/** @return the palette model item the entry was made from */
	Object getTemplate();
}
