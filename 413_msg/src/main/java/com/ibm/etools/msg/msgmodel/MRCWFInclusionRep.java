package com.ibm.etools.msg.msgmodel;

import com.ibm.etools.msg.coremodel.MRInclusionRep;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;

/**
 * @generated
 */
public interface MRCWFInclusionRep extends MRInclusionRep {

		public MRCWFByteAlignmentKind getByteAlignment();

		public void setByteAlignment(MRCWFByteAlignmentKind value);

		public void unsetByteAlignment();

		public boolean isSetByteAlignment();

		public Integer getSkipCountLeading();

		public void setSkipCountLeading(Integer value);

		public Integer getRepeatCount();

		public void setRepeatCount(Integer value);

		public void unsetRepeatCount();

		public boolean isSetRepeatCount();



		public String getRepeatRef_deprecated();

		public void setRepeatRef_deprecated(String value);


		public Integer getSkipCountTrailing();

		public void setSkipCountTrailing(Integer value);

		public void unsetSkipCountTrailing();

		public boolean isSetSkipCountTrailing();

		public boolean isInclusiveLengthReference();

		public void setInclusiveLengthReference(boolean value);


	public MRCWFBaseRep getMRCWFBaseRep();
	public void setMRCWFBaseRep(MRCWFBaseRep value);

	public XSDElementDeclaration getRepeatRef();
	public void setRepeatRef(XSDElementDeclaration value);
	public void unsetRepeatRef();
	public boolean isSetRepeatRef();

	public XSDFeature getLengthReference();
	public void setLengthReference(XSDFeature value);
	public void unsetLengthReference();
	public boolean isSetLengthReference();

} // MRCWFInclusionRep
