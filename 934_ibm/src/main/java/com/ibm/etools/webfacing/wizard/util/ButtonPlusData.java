/*
 * Holds display settings for a three-state button. Each of the up, over and down states has an
 * image name and a color. The object also carries a fly-over flag and an attribute string for the
 * enclosing table. Callers fill it through the constructor or the setters and read it back through
 * the getters, and no value is checked.
 */
package com.ibm.etools.webfacing.wizard.util;

/**
 * ButtonPlusData data class.
 */
public class ButtonPlusData {

	/**
	 * The image and color settings start as empty strings, so the getters return "" rather than
	 * null until a value is set.
	 */
	String buttonUpGIF = "";
	String buttonDownGIF = "";
	String buttonOverGIF = "";

	String buttonColorUp = "";
	String buttonColorDown = "";
	String buttonColorOver = "";

	/**
	 * Fly-over starts on, and only setButtonFlyOver changes it.
	 */
	boolean buttonFlyOver = true;

	/**
	 * The default table attributes are kept as written, and neither constructor changes them.
	 */
	String mainTableArgs = "border=\"0\" cellspacing=\"0\" cellpadding=\"0\" frame=\"box\"";

	public ButtonPlusData() {
	}
	
	/**
	 * The arguments run up, over, down for both images and colors, which differs from the field
	 * order. Each value goes straight to its setter, so a null is stored as given.
	 */
	public ButtonPlusData(
		String buttonUpGIF,
		String buttonOverGIF,
		String buttonDownGIF,
		String buttonColorUp,
		String buttonColorOver,
		String buttonColorDown) {
		setButtonColorUp(buttonColorUp);
		setButtonColorOver(buttonColorOver);
		setButtonColorDown(buttonColorDown);
		setButtonUpGIF(buttonUpGIF);
		setButtonDownGIF(buttonDownGIF);
		setButtonOverGIF(buttonOverGIF);
	}

	public String getButtonColorDown() {
		return buttonColorDown;
	}

	public String getButtonColorOver() {
		return buttonColorOver;
	}

	public String getButtonColorUp() {
		return buttonColorUp;
	}

	public String getButtonDownGIF() {
		return buttonDownGIF;
	}

	public String getButtonOverGIF() {
		return buttonOverGIF;
	}

	public String getButtonUpGIF() {
		return buttonUpGIF;
	}

	public String getMainTableArgs() {
		return mainTableArgs;
	}

	public boolean isButtonFlyOver() {
		return buttonFlyOver;
	}

	public void setButtonColorDown(String newValue) {
		buttonColorDown = newValue;
	}

	public void setButtonColorOver(String newValue) {
		buttonColorOver = newValue;
	}

	public void setButtonColorUp(String newValue) {
		buttonColorUp = newValue;
	}

	public void setButtonDownGIF(String newValue) {
		buttonDownGIF = newValue;
	}

	public void setButtonFlyOver(boolean newValue) {
		buttonFlyOver = newValue;
	}

	public void setButtonOverGIF(String newValue) {
		buttonOverGIF = newValue;
	}

	public void setButtonUpGIF(String newValue) {
		buttonUpGIF = newValue;
	}

	public void setMainTableArgs(String newValue) {
		mainTableArgs = newValue;
	}

}
