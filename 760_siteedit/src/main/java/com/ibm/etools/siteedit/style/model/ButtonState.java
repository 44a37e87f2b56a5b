/*
 * Typesafe enumeration of four button states; the private constructor limits instances to these
 * constants, and each one prints its lowercase name through toString.
 */
package com.ibm.etools.siteedit.style.model;

public class ButtonState {
	private final String name;
	private ButtonState(String name) { this.name = name;	}
	public String toString() { return this.name; }
	
	public static final ButtonState NORMAL = new ButtonState("normal");
	public static final ButtonState HIGHLIGHTED = new ButtonState("highlighted");
	public static final ButtonState VISITED = new ButtonState("visited");
	public static final ButtonState HOVER = new ButtonState("hover");
}
