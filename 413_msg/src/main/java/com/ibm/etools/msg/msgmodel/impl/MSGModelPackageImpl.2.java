package com.ibm.etools.msg.msgmodel.impl;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/*
 * Accessors that return the EClass and EAttribute/EReference features for the message
 * model's representation types, read from the cached EClass fields by feature index.
 */
public class MSGModelPackageImpl extends EPackageImpl implements MSGModelPackage {
  
  private EClass mrtdsMessageSetRepEClass = null;
  private EClass mrcwfStructureRepEClass = null;
  private EClass mrtdsStructureRepEClass = null;
  private EClass mrxmlStructureRepEClass = null;
  private EClass mrcwfElementRepEClass = null;
  private EClass mrxmlMessageRepEClass = null;
  private EClass mrtdsMessageRepEClass = null;
  private EClass mrcwfInclusionRepEClass = null;
  private EClass mrxmlElementRepEClass = null;
  private EClass mrtdsElementRepEClass = null;
  private EClass mrxmlInclusionRepEClass = null;
  private EClass mrtdsInclusionRepEClass = null;
  private EClass mrcwfSimpleRepEClass = null;
  private EClass mrcwfSimpleTDEClass = null;
  private EClass mrcwfDateTimeRepEClass = null;
  private EClass mrcwfMessageRepEClass = null;
  private EClass mrcwfExternalDecimalRepEClass = null;
  private EClass mrcwfPackedDecimalRepEClass = null;
  private EClass mrcwfAggregateRepEClass = null;
  private EClass mrcwfBaseRepEClass = null;
  private EClass mrcwfBaseNumberRepEClass = null;
  private EClass mrcwfNumberRepEClass = null;
  private EClass mrLangMessageRepEClass = null;
  private EClass mrLangStructureRepEClass = null;
  private EClass mrLangElementRepEClass = null;
  private EClass mrLangInclusionRepEClass = null;
  private EClass mrLangAttributeRepEClass = null;
  private EClass mrcwfAttributeRepEClass = null;
  private EClass mrxmlAttributeRepEClass = null;
  private EClass mrtdsAttributeRepEClass = null;
  private EClass mrNamespacePreferenceEClass = null;

  
  @Override
  public EAttribute getMRTDSMessageSetRep_MaxLineLength_Deprecated() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(12);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanTrueRepresentation() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(13);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanFalseRepresentation() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(14);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanNullRepresentation() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(15);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_TagLength() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(16);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_Delimiter() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(17);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_TrimFixLengthString() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(18);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_SuppressAbsentElementDelimiters() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(19);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_StrictNumericChecking() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(20);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PadCharForString() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(21);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PadCharForExternalDecimal() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(22);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PadCharForDatetime() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(23);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_DeriveDefaultLengthFromLogicalType() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(24);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_QuoteCharacter() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(25);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_TruncateFixedLengthStrings() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(26);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_ByteOrder() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(27);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PackedDecimalByteOrder() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(28);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_FloatFormat() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(29);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanTrueValue() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(30);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanFalseValue() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(31);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_BooleanNullValue() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(32);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_PackedDecimalPositiveCode() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(33);
	  }

  @Override
  public EAttribute getMRTDSMessageSetRep_DeriveDefaultSignFromLogicalType() {
	    return (EAttribute)this.mrtdsMessageSetRepEClass.getEStructuralFeatures().get(34);
	  }


  @Override
  public EClass getMRCWFStructureRep() {
    return this.mrcwfStructureRepEClass;
  }

  @Override
  public EClass getMRTDSStructureRep() {
	    return this.mrtdsStructureRepEClass;
	  }

	  @Override
	  public EAttribute getMRTDSStructureRep_Delimiter() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(0);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_GroupIndicator() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(1);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_GroupTerminator() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(2);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_TagDataSeparator() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(3);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_DataElementSeparation() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(4);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_TagLength() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(5);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_LengthOfEncodedLength() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(6);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_ExtraCharsInEncodedLength() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(7);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_SuppressAbsentElementDelimiters() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(8);
		  }

	  @Override
	  public EAttribute getMRTDSStructureRep_ObserveElementLength() {
		    return (EAttribute)this.mrtdsStructureRepEClass.getEStructuralFeatures().get(9);
		  }


	  @Override
	  public EClass getMRXMLStructureRep() {
	    return this.mrxmlStructureRepEClass;
	  }

	  @Override
	  public EClass getMRCWFElementRep() {
	    return this.mrcwfElementRepEClass;
	  }

  @Override
  public EClass getMRXMLMessageRep() {
	    return this.mrxmlMessageRepEClass;
	  }

	  @Override
	  public EAttribute getMRXMLMessageRep_DoctypeSystemID() {
		    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(0);
		  }

  @Override
  public EAttribute getMRXMLMessageRep_DoctypePublicID() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getMRXMLMessageRep_DoctypeText() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(2);
  }

  @Override
  public EAttribute getMRXMLMessageRep_RootTagName() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(3);
  }

  @Override
  public EAttribute getMRXMLMessageRep_XmlName() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(4);
  }

  @Override
  public EAttribute getMRXMLMessageRep_MessageBodyTagWrapper_Decprcated() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getMRXMLMessageRep_Render() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(6);
  }


  @Override
  public EAttribute getMRXMLMessageRep_IdAttrName() {
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(7);
  }
  
  @Override
  public EAttribute getMRXMLMessageRep_IdAttrValue() {
	    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(8);
	  }
  
  @Override
  public EAttribute getMRXMLMessageRep_IdAttrNameNSURI(){
	  return(EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(9);
  }

  @Override
  public EAttribute getMRXMLMessageRep_OutputNamespaceDeclaration(){
    return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(10);
  }
  
  @Override
  public EAttribute getMRXMLMessageRep_OutputPolicyForXsiTypeAttribute()
  {
      return (EAttribute)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(11);
  }
  
  @Override
  public EReference getMRXMLMessageRep_MsgNSPreference()
  {
      return (EReference)this.mrxmlMessageRepEClass.getEStructuralFeatures().get(12);
  }
    
  @Override
  public EClass getMRTDSMessageRep() {
	    return this.mrtdsMessageRepEClass;
	  }

  @Override
  public EAttribute getMRTDSMessageRep_MessageKey() {
	    return (EAttribute)this.mrtdsMessageRepEClass.getEStructuralFeatures().get(0);
	  }


  @Override
  public EClass getMRCWFInclusionRep() {
	    return this.mrcwfInclusionRepEClass;
	  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_ByteAlignment() {
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(0);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_SkipCountLeading() {
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(1);
		  }


	  @Override
	  public EAttribute getMRCWFInclusionRep_RepeatCount() {
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(2);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_RepeatRef_deprecated() {
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(3);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_SkipCountTrailing() {
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(4);
		  }

	  @Override
	  public EAttribute getMRCWFInclusionRep_InclusiveLengthReference() {
		    return (EAttribute)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(5);
		  }

	  @Override
	  public EReference getMRCWFInclusionRep_MRCWFBaseRep() {
		    return (EReference)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(6);
		  }

	  @Override
	  public EReference getMRCWFInclusionRep_RepeatRef() {
		    return (EReference)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(7);
		  }

	  @Override
	  public EReference getMRCWFInclusionRep_LengthReference() {
		    return (EReference)this.mrcwfInclusionRepEClass.getEStructuralFeatures().get(8);
		  }


	  @Override
	  public EClass getMRXMLElementRep() {
	    return this.mrxmlElementRepEClass;
	  }

	
	
	  @Override
	  public EClass getMRTDSElementRep() {
		    return this.mrtdsElementRepEClass;
		  }

	
	
	  @Override
	  public EClass getMRXMLInclusionRep() {
	    return this.mrxmlInclusionRepEClass;
	  }


	  @Override
	  public EAttribute getMRXMLInclusionRep_XmlName() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(0);
	  }

  @Override
  public EAttribute getMRXMLInclusionRep_Render() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(1);
  }

  @Override
  public EAttribute getMRXMLInclusionRep_IdAttrName() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(2);
  }
  
  @Override
  public EAttribute getMRXMLInclusionRep_IdAttrValue() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(3);
}

  @Override
  public EAttribute getMRXMLInclusionRep_ValueAttrName() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(4);
}

  @Override
  public EAttribute getMRXMLInclusionRep_Format() {
    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(5);
  }

  @Override
  public EAttribute getMRXMLInclusionRep_Encoding() {
    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(6);
  }

  @Override
  public EAttribute getMRXMLInclusionRep_IdAttrNameNSURI() {
	    return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(7);
  }
  
  @Override
  public EAttribute getMRXMLInclusionRep_ValueAttrNameNSURI() {
	  return (EAttribute)this.mrxmlInclusionRepEClass.getEStructuralFeatures().get(8);
  }


	  @Override
	  public EClass getMRTDSInclusionRep() {
		    return this.mrtdsInclusionRepEClass;
		  }

	
		  @Override
		  public EAttribute getMRTDSInclusionRep_RepeatingElementDelimiter() {
			    return (EAttribute)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(0);
			  }

		  @Override
		  public EAttribute getMRTDSInclusionRep_DataPattern() {
			    return (EAttribute)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(1);
			  }

		  @Override
		  public EAttribute getMRTDSInclusionRep_InclusiveLengthReference() {
			    return (EAttribute)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(2);
			  }
		  
		  @Override
		  public EReference getMRTDSInclusionRep_LengthReference() {
			    return (EReference)this.mrtdsInclusionRepEClass.getEStructuralFeatures().get(3);
			  }

		  @Override
		  public EClass getMRCWFSimpleRep() {
		    return this.mrcwfSimpleRepEClass;
		  }

	  @Override
	  public EReference getMRCWFSimpleRep_MRCWFSimpleTD() {
	    return (EReference)this.mrcwfSimpleRepEClass.getEStructuralFeatures().get(0);
	  }

	  @Override
	  public EClass getMRCWFSimpleTD() {
	    return this.mrcwfSimpleTDEClass;
	  }

	  @Override
	  public EClass getMRCWFDateTimeRep() {
	    return this.mrcwfDateTimeRepEClass;
	  }

	  @Override
	  public EAttribute getMRCWFDateTimeRep_Format() {
	    return (EAttribute)this.mrcwfDateTimeRepEClass.getEStructuralFeatures().get(0);
	  }

	  
	  @Override
	  public EReference getMRCWFDateTimeRep_MRCWFSimpleTD() {
		    return (EReference)this.mrcwfDateTimeRepEClass.getEStructuralFeatures().get(1);
		  }

	  @Override
	  public EClass getMRCWFMessageRep() {
	    return this.mrcwfMessageRepEClass;
	  }

	
  @Override
  public EClass getMRCWFExternalDecimalRep() {
    return this.mrcwfExternalDecimalRepEClass;
  }

  @Override
  public EAttribute getMRCWFExternalDecimalRep_LengthUnits() {
	    return (EAttribute)this.mrcwfExternalDecimalRepEClass.getEStructuralFeatures().get(0);
	  }

  @Override
  public EAttribute getMRCWFExternalDecimalRep_PaddingCharacter() {
	    return (EAttribute)this.mrcwfExternalDecimalRepEClass.getEStructuralFeatures().get(1);
	  }

  @Override
  public EAttribute getMRCWFExternalDecimalRep_StringJustification() {
	    return (EAttribute)this.mrcwfExternalDecimalRepEClass.getEStructuralFeatures().get(2);
	  }
  
  @Override
  public EClass getMRCWFPackedDecimalRep() {
    return this.mrcwfPackedDecimalRepEClass;
  }


	  @Override
	  public EClass getMRCWFAggregateRep() {
	    return this.mrcwfAggregateRepEClass;
	  }

	
	  @Override
	  public EClass getMRCWFBaseRep() {
	    return this.mrcwfBaseRepEClass;
	  }
	
	
	
	  @Override
	  public EClass getMRCWFBaseNumberRep() {
	    return this.mrcwfBaseNumberRepEClass;
	  }

	  @Override
	  public EAttribute getMRCWFBaseNumberRep_EncodingNull() {
		    return (EAttribute)this.mrcwfBaseNumberRepEClass.getEStructuralFeatures().get(0);
		  }

	  @Override
	  public EAttribute getMRCWFBaseNumberRep_EncodingNullValue() {
		    return (EAttribute)this.mrcwfBaseNumberRepEClass.getEStructuralFeatures().get(1);
		  }

	  @Override
	  public EClass getMRCWFNumberRep() {
	    return this.mrcwfNumberRepEClass;
	  }
	  
	  @Override
	  public EClass getMRLangMessageRep() {
	    return this.mrLangMessageRepEClass;
	  }

	  @Override
	  public EClass getMRLangStructureRep() {
	    return this.mrLangStructureRepEClass;
	  }

	  @Override
	  public EAttribute getMRLangStructureRep_FileName() {
	    return (EAttribute)this.mrLangStructureRepEClass.getEStructuralFeatures().get(0);
	  }

	  @Override
	  public EClass getMRLangElementRep() {
	    return this.mrLangElementRepEClass;
	  }

	  @Override
	  public EClass getMRLangInclusionRep() {
	    return this.mrLangInclusionRepEClass;
	  }

	  @Override
	  public EClass getMRLangAttributeRep() {
	    return this.mrLangAttributeRepEClass;
	  }
	  
	  
	  @Override
	  public EClass getMRCWFAttributeRep() {
	    return this.mrcwfAttributeRepEClass;
	  }

	  @Override
	  public EClass getMRXMLAttributeRep() {
	    return this.mrxmlAttributeRepEClass;
	  }
	  
	  @Override
	  public EClass getMRTDSAttributeRep() {
	    return this.mrtdsAttributeRepEClass;
	  }
	  
	  @Override
	  public EClass getMRNamespacePreference()
	  {
	      return this.mrNamespacePreferenceEClass;
	  }
	  
	  @Override
	  public EAttribute getMRNamespacePreference_NsURI()
	  {
	      return (EAttribute)this.mrNamespacePreferenceEClass.getEStructuralFeatures().get(0);
	  }
}
