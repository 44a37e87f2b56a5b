/*
 * Pairs one list of beans with an int kind code, so several bean categories travel in one array.
 */
package com.ibm.etools.sca.internal.ejb.core.model;

import java.util.List;

public class BeanList<T> {

	public static final int SESSION = 0;

	public static final int ENTITY = 1;

	public static final int MESSAGE = 2;
	
	public static final int J2EESESSION = 3;
	
	public static final int J2EEENTITY = 4;
	
	public static final int J2EEMESSAGE = 5;

	/**
	 * One of the six constants above; it tells which type the elements of beanList have.
	 */
	public int beanKind;

	public List<T> beanList;

	public BeanList(int beanKind, List<T> beanList) {
		this.beanKind = beanKind;
		this.beanList = beanList;
	}

}
