/*
 * Moves the positions of search matches on one edited line of visually ordered text to offsets
 * found by reordering that line after a replace. setWorkingPosition precomputes each match's new
 * offset and length, keyed by its original offset, and raises a flag. While the flag is raised,
 * notDeleted and adaptToReplace use those values for matching positions and leave every other
 * position to DefaultPositionUpdater. removeWorkingPosition lowers the flag and drops the
 * precomputed data.
 */
package com.ibm.etools.wdz.common.bidi.text;

import com.ibm.etools.wdz.common.bidi.BidiTransformMap;
import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.etools.wdz.common.bidi.search.BidiFileMatch;
import com.ibm.etools.wdz.sl.SmartLogicalTools;

import java.util.Arrays;

import org.eclipse.jface.text.DefaultPositionUpdater;
import org.eclipse.search.ui.text.Match;

public class BidiSearchPositionUpdater extends DefaultPositionUpdater{
	/**
	 * offset is the original match offset used to find its position, fOffset and fLength are the
	 * values to apply, vOffset is the visual offset, and m is the match to write back, or null.
	 */
	private class LineMatch {
		public int offset, fOffset, vOffset, length, fLength;
		public BidiFileMatch m;
	}
	private boolean lineToBeUpdated;
	private LineMatch [] lineMatches;

/**
	 * Creates a new updater for the given <code>category</code>.
	 *
	 * @param category the new category.
	 */
	public BidiSearchPositionUpdater(String category) {
		super(category);
	}

	public void setWorkingPosition(String line, String origText, String replaceText, int visOffset, int lineOffset, int lineRealOffset, Match[] matches, SmartLogicalTools sl) {
		if ((line==null) ||(matches==null)||(matches.length==0))
			return;
		// Example: line "abcdef" with lineOffset 10, visOffset 12, origText "cd" and replaceText
		// "xyz" gives offsetOnLine 2, nLine "abxyzef" and deltaLength 1.
		int offsetOnLine = visOffset-lineOffset;
		String nLine = line.substring(0, offsetOnLine)+replaceText+line.substring(offsetOnLine+origText.length());
		int deltaLength=nLine.length()-line.length();
		lineMatches = new LineMatch[matches.length];
		for (int i=0;i<matches.length;i++) {
			lineMatches[i]=new LineMatch();
			lineMatches[i].offset=lineMatches[i].fOffset=matches[i].getOffset();
			lineMatches[i].length=lineMatches[i].fLength=matches[i].getLength();
			if (matches[i] instanceof BidiFileMatch) {
				lineMatches[i].length=lineMatches[i].fLength=((BidiFileMatch)matches[i]).getRealLength();
				// Matches starting past the end of the replaced text have their visual offset
				// shifted by deltaLength; earlier ones keep it.
				if (matches[i].getOffset()> visOffset+origText.length())
					lineMatches[i].vOffset=((BidiFileMatch)matches[i]).getVisualOffset()+deltaLength;
				else
					lineMatches[i].vOffset=((BidiFileMatch)matches[i]).getVisualOffset();				
				lineMatches[i].m=(BidiFileMatch)matches[i];
			} else {
				lineMatches[i].vOffset=lineMatches[i].offset;
				lineMatches[i].m=null;
			}
		}
		BidiTransformMap map = CommonBidiTools.reorderVisualStringWithMaps(nLine, 1, sl);
		int[] srcToDest = map.getSourceToDestMap();
		// the new offset of a match is the smallest reordered offset of its characters
		for (int i=0; i<lineMatches.length;i++){
			int [] offs = new int[lineMatches[i].fLength];
			for (int j=0;j<lineMatches[i].fLength;j++)
				offs[j]=srcToDest[lineMatches[i].vOffset+j-lineOffset]+lineRealOffset;
			// Sorting puts the smallest first: reordered indexes 7, 6 and 5 with lineRealOffset
			// 100 give fOffset 105.
			Arrays.sort(offs);
			lineMatches[i].fOffset=offs[0];
		}
		lineToBeUpdated = true;
	}
	
	public void removeWorkingPosition(){
		lineToBeUpdated=false;
		if (lineMatches!=null){
			for (int i=0;i<lineMatches.length;i++)
				lineMatches[i]=null;
			lineMatches=null;
		}
	}

	/**
	 * A position belonging to a working-line match is reported as not deleted, whatever the super
	 * class would decide.
	 */
	protected boolean notDeleted() {
		if (lineToBeUpdated){
			for (int i=0;i<lineMatches.length;i++)
				if (fOriginalPosition.offset == lineMatches[i].offset){
					return true;
				}
		}
		return super.notDeleted();
	}

	/**
	 * Moves the positions of the working line's matches to their computed
	 * offsets; all other positions are adapted by the super class.
	 */
	protected void adaptToReplace() {
		if (lineToBeUpdated){
			for (int i=0;i<lineMatches.length;i++)
				if (fOriginalPosition.offset == lineMatches[i].offset){
					fPosition.offset=lineMatches[i].fOffset;
					fPosition.length=lineMatches[i].fLength;	
					// The BidiFileMatch is updated too, so it agrees with the moved position; the
					// return skips the super class adaptation.
					if (lineMatches[i].m != null) {
						lineMatches[i].m.setOffset(lineMatches[i].fOffset);
						lineMatches[i].m.setLength(lineMatches[i].fLength);	
						lineMatches[i].m.setVisualOffset(lineMatches[i].vOffset);
					}
					return;
				}
		}
		super.adaptToReplace();
	}
}
