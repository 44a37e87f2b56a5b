package com.ibm.etools.mft.flow.compiler;

import com.ibm.etools.eflow.FCMBlock;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the capturers that want to see the property values assigned while flows are compiled
 * and hands each captured value on to all of them.
 */
public class PropertyCompilersManager {

	private static final List<IPropertyCompilerCapturer> capturers = new ArrayList<IPropertyCompilerCapturer>();

	public static synchronized void addCapturer(IPropertyCompilerCapturer capturer) {
		if (!capturers.contains(capturer)) capturers.add(capturer);
	}

	public static synchronized void removeCapturer(IPropertyCompilerCapturer capturer) {
		capturers.remove(capturer);
	}

	/**
	 * Compiled content is being generated while at least one capturer is registered.
	 */
	public static synchronized boolean isInCodeGenMode() {
		return !capturers.isEmpty();
	}

	public static synchronized void capture(FCMBlock flowNode, String propertyKey, String effectiveValue) {
		for (IPropertyCompilerCapturer capturer : capturers)
			capturer.capture(flowNode, propertyKey, effectiveValue);
	}
}
