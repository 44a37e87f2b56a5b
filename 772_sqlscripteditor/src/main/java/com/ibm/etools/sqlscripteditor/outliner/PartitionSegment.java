package com.ibm.etools.sqlscripteditor.outliner;

import com.ibm.etools.sqlscripteditor.model.SQLScriptElement;

import org.eclipse.jface.text.Position;

/**
 * One statement of a SQL script as the outline shows it: its place in the document, its partition
 * type, whether it is valid, the label shown in the tree and the message of its problem marker.
 * The outline page also records its index in the content list and whether it was inserted or
 * removed by the last edit ("__insert" / "__remove").
 */
public class PartitionSegment extends SQLScriptElement {

	private Position fPosition;
	private String fType;
	private boolean fValid;
	private String fPartitionLabel;
	private String fMessage;
	private int fIndex = -1;
	private String fKind;

	public Position getPosition() {return fPosition;}
	public void setPosition(Position position) {fPosition = position;}
	public String getType() {return fType;}
	public void setType(String type) {fType = type;}
	public boolean isValid() {return fValid;}
	public void setValid(boolean valid) {fValid = valid;}
	public String getLabel() {return fPartitionLabel;}
	public void setLabel(String label) {fPartitionLabel = label;}
	public String getPartitionLabel() {return fPartitionLabel;}
	public void setPartitionLabel(String label) {fPartitionLabel = label;}
	public String getMessage() {return fMessage;}
	public void setMessage(String message) {fMessage = message;}
	public int getIndex() {return fIndex;}
	public void setIndex(int index) {fIndex = index;}
	public String getKind() {return fKind;}
	public void setKind(String kind) {fKind = kind;}

	/** The outline tree shows a segment by its label. */
	public String toString() {
		return fPartitionLabel;
	}
}
