package com.ibm.etools.webedit.imagetool.internal.filter;

import java.awt.image.Kernel;

/**
 * A convolution filter whose kernel the subclass builds into myKernel.
 */
public class GenericKernel extends KernelOp {
	protected Kernel myKernel;

	public Kernel getKernel() {
		return myKernel;
	}
}
