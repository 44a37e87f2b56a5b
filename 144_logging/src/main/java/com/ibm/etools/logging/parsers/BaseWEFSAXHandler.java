/*
 * Translates a SAX stream of ManagementEvent XML into fields of a CommonBaseEvent supplied through
 * setCurrentEvent. That event must be set before the ManagementEvent start tag arrives, because
 * its creation time is written right away. startElement and endElement drive a state machine held
 * in parentElement. Known children (source and reporter components, Situation, ConfigurationEvent)
 * are read into string fields and turned into component identifications, message data and a
 * situation at their end tags. Any other subtree is re-serialized as XML and added to the event as
 * a wefx:WEFext any element, with baseParentElement remembering the state to return to and
 * edeObjectStack tracking depth. reset clears per-event state at the start and end of each
 * ManagementEvent.
 */
package com.ibm.etools.logging.parsers;

import java.net.InetAddress;
import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

import org.eclipse.hyades.logging.core.XmlUtility;
import org.eclipse.hyades.logging.events.cbe.AvailableSituation;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ConfigureSituation;
import org.eclipse.hyades.logging.events.cbe.ConnectSituation;
import org.eclipse.hyades.logging.events.cbe.CreateSituation;
import org.eclipse.hyades.logging.events.cbe.DependencySituation;
import org.eclipse.hyades.logging.events.cbe.DestroySituation;
import org.eclipse.hyades.logging.events.cbe.EventFactory;
import org.eclipse.hyades.logging.events.cbe.ExtendedDataElement;
import org.eclipse.hyades.logging.events.cbe.FeatureSituation;
import org.eclipse.hyades.logging.events.cbe.OtherSituation;
import org.eclipse.hyades.logging.events.cbe.ReportSituation;
import org.eclipse.hyades.logging.events.cbe.RequestSituation;
import org.eclipse.hyades.logging.events.cbe.Situation;
import org.eclipse.hyades.logging.events.cbe.StartSituation;
import org.eclipse.hyades.logging.events.cbe.StopSituation;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Each overridden SAX callback calls super first; callbacks not overridden keep DefaultHandler's
 * no-op behaviour.
 */
public class BaseWEFSAXHandler extends DefaultHandler {

	// Parsing state: 0 outside an event, 1 inside ManagementEvent, 2 source component,
	// 3 reporter component, 4 situation, 5 configuration event, 6 generic (any) element
	private short parentElement = 0;
	/**
	 * Indexes into idArray rather than counters: slot 0 numbers ManagementEvent origins, 1
	 * SourceComponent, 2 ReporterComponent and 3 Situation, set once in the constructor.
	 */
	int managementEventIdCount;
	int sourceComponentIdCount;
	int reporterComponentIdCount;
	int situationDataIdCount;
	/**
	 * Per-event sequence numbers appended to WEF_origin values, post-incremented in
	 * createAnyElement and set back to 1 by reset; two extension subtrees under one
	 * SourceComponent get suffixes _1 then _2.
	 */
	int[] idArray = {1, 1, 1, 1};
		
	/**
	 * State to restore when an extension subtree closes; 0 means the subtree sat directly under
	 * ManagementEvent, which returns to state 1 and names its origin after ManagementEvent.
	 */
	private short baseParentElement = 0 ;
	/**
	 * Trimmed text gathered since the last start or end tag, because both callbacks empty it as
	 * their final step.
	 */
	private StringBuffer charactersBuffer;
	private BaseWEFLogParser m_oGWefCbeParser;	
	/**
	 * Holds qNames of the open tags in the subtree being serialized; a pop that leaves it empty
	 * means the whole subtree has closed.
	 */
	private Stack edeObjectStack;
	
	private String wefSituationCategory;
	private String wefSituationName;
	private String wefSituationSeverity;
	private StringBuffer wefEventCreationTime;
	private String wefSituationSuccessDisposition;
	private String wefSourceComponentAddress;
	private String wefReporterComponentAddress;
	private String wefSituationPriority;	
	/**
	 * Text of Value elements read while wefSubstitutableMsgIdFlag is set, later popped into
	 * message catalog tokens.
	 */
	private Stack wefSituationSubstitutableMsgStack;
	private String wefSituationMsgId;
	private String wefSituationMsgIdType;
	private String wefSituationMessage;
	/**
	 * True only between a SubstitutableMsg start and end tag, so Value elements elsewhere in
	 * Situation are not collected.
	 */
	private boolean wefSubstitutableMsgIdFlag;
	private String wefSourceComponentResourceId;
	private String wefReporterComponentResourceId;
	
	private EventFactory eventFactory;
	protected CommonBaseEvent cbeEvent;
	
	/**
	 * Extended data elements added to the event when the ManagementEvent closes, then emptied by
	 * addBaseElementEDE.
	 */
	private HashMap baseComponentsEDEHashMap;
	/**
	 * Serialized XML of the current extension subtree, built tag by tag and wrapped by
	 * createAnyElement once the subtree closes.
	 */
	private StringBuffer anyElementXMLFragment;
	private StringBuffer anyElement;
	/**
	 * Maps namespace prefix to URI for the xmlns declarations on each wrapper; cleared only per
	 * event, so prefixes from earlier subtrees of the same event are declared again on later ones.
	 */
	private HashMap nameSpaceHash;
	private String nameSpace;
	
	/**
	 * Used only to check that ReportTime parses once its separator is a space; the parsed date
	 * itself is discarded.
	 */
	protected static SimpleDateFormat persentFormat = new SimpleDateFormat("MM-dd-yyyy HH:mm:ss.S");
	
	public BaseWEFSAXHandler(BaseWEFLogParser gWefCbeParser, EventFactory baseEventFactory) {
		super();
		eventFactory = baseEventFactory;
		baseComponentsEDEHashMap = new HashMap();
		m_oGWefCbeParser = gWefCbeParser; 
		charactersBuffer  = new StringBuffer();		
		wefEventCreationTime = new StringBuffer();
		edeObjectStack = new Stack();
		wefSituationSubstitutableMsgStack = new Stack();
		anyElementXMLFragment = new StringBuffer();
		anyElement = new StringBuffer();
		nameSpaceHash = new HashMap();
		// reset clears the stacks, fragment and namespace map, so it must run after they are
		// created above.
		this.reset();
		managementEventIdCount =0;
		sourceComponentIdCount =1 ;
		reporterComponentIdCount =2;
		situationDataIdCount =3;
	}

	public void characters(char[] ch, int start, int length)
		throws SAXException {
			try {
				super.characters(ch, start, length);			
				// Each chunk is trimmed before appending, so whitespace-only chunks add nothing
				// and spacing at chunk boundaries is lost.
				this.charactersBuffer.append(new String(ch, start, length).trim());
			} catch (Exception e) {
				throw new SAXException();
			}
	}
	
	/**
	 * Puts one string child per attribute, named by its qName, under a single Attributes child of
	 * type noValue; with zero attributes ede is left unchanged.
	 */
	private void addAttributes(ExtendedDataElement ede, Attributes attributes) {
		int nAtts = attributes.getLength();
		if (nAtts > 0)  {
			int i = 0;
			ExtendedDataElement newEde = eventFactory.createExtendedDataElement();				
			newEde.setName("Attributes");
			newEde.setType("noValue");
			for (i=0; i < nAtts; i++) {
				String name = attributes.getQName(i);
				String value = attributes.getValue(i);
				ExtendedDataElement newAttrEde = eventFactory.createExtendedDataElement();
				newAttrEde.setType("string");
				newAttrEde.setName(name);
				newAttrEde.setValuesAsString(value);
				newEde.addChild(newAttrEde);
			}
			ede.addChild(newEde);
		}	
	}


	/**
	 * Clears per-event strings, stacks, fragment, namespace map and origin counters;
	 * parentElement, baseParentElement and the creation-time buffer are left as they are.
	 */
	public void reset() {
		this.wefSituationCategory = "";
		this.wefSituationName = "";
		this.wefSituationSeverity = "";		
		this.wefSituationSuccessDisposition = "";
		this.wefSourceComponentAddress = "";
		this.wefReporterComponentAddress = "";
		this.wefSituationPriority = "";
		this.wefSituationSubstitutableMsgStack.clear();
		this.wefSituationMsgId = "";
		this.wefSituationMsgIdType = "";
		this.wefSituationMessage = "";
		this.wefSubstitutableMsgIdFlag = false;
		this.wefSourceComponentResourceId = "";
		this.wefReporterComponentResourceId = "";			
		this.edeObjectStack.clear();	
		this.clearBuffer(this.anyElementXMLFragment);
		this.idArray[0] = this.idArray[1] = this.idArray[2] = this.idArray[3] = 1;
		this.nameSpaceHash.clear();
	}

	public void startElement(String uri, String localname, String qName, Attributes atts) throws SAXException 
	{
		super.startElement(uri, localname, qName, atts);
				
		// First switch picks the state: outside an event only ManagementEvent starts one, and
		// under ManagementEvent an unknown child becomes a generic subtree with baseParentElement
		// still 0.
		switch(this.parentElement) {
			case 0: if (qName.equals("muws-p1-xs:ManagementEvent")) {
						// Clear leftovers before reading a new event; the creation time is written
						// into the current event at once, so setCurrentEvent must already have
						// been called.
						this.reset();
						this.setCBECreationTime(this.wefEventCreationTime.append(atts.getValue("ReportTime")));
						this.parentElement = 1;
					}
					break;
			case 1: if (qName.equals("muws-p1-xs:SourceComponent")) {
						this.parentElement = 2;
					} else if (qName.equals("muws-p1-xs:ReporterComponent")) {
						this.parentElement = 3;
					} else if (qName.equals("muws-p2-xs:Situation")) {
						this.parentElement = 4;
					} else if (qName.equals("ConfigurationEvent")) {
						this.parentElement = 5;
					} else {
						this.parentElement = 6;
					}
					break;
		}

		// Second switch acts on the state just chosen; inside a component, any child other than
		// ResourceId starts an extension subtree that remembers the component state.
		switch (this.parentElement) {
			case 2: if (!qName.equals("muws-p1-xs:SourceComponent") && !qName.equals("muws-p1-xs:ResourceId")) { 
						this.baseParentElement = this.parentElement;
						this.parentElement = 6;
						this.handleAsAnyElement(uri,localname,qName, atts);
					}				
					break;
			case 3: if (!qName.equals("muws-p1-xs:ReporterComponent") && !qName.equals("muws-p1-xs:ResourceId")) { 
						this.baseParentElement = this.parentElement;
						this.parentElement = 6;
						this.handleAsAnyElement(uri,localname,qName, atts);					
					}					
					break;
			// In Situation, SubstitutableMsg only records its MsgId and MsgIdType attributes and
			// raises the flag, SituationTime is kept whole as an extension subtree, and other
			// children stay in state 4 to be read at their end tag.
			case 4:	if (qName.equals("muws-p2-xs:SubstitutableMsg")) {
						this.wefSubstitutableMsgIdFlag = true;
						this.wefSituationMsgId = atts.getValue("MsgId");
						this.wefSituationMsgIdType = atts.getValue("MsgIdType");
					} else if (qName.equals("muws-p2-xs:SituationTime")) {
						this.baseParentElement = this.parentElement;
						this.parentElement = 6;
						this.handleAsAnyElement(uri,localname,qName, atts);
					}
					break;
			// Serializes nested tags of an open subtree, and also the first tag of a subtree
			// entered directly from state 1.
			case 6: this.handleAsAnyElement(uri,localname,qName, atts);
					break;
		}		
		this.charactersBuffer = this.clearBuffer(this.charactersBuffer);			
	}
	
	
	
	/**
	 * Empties the buffer in place and returns the same instance, so callers that ignore the result
	 * still see it emptied; a null buffer or a failure yields a new buffer instead.
	 */
	private StringBuffer clearBuffer(StringBuffer stringBuffer) {
		try {
			if (stringBuffer == null) {
				return new StringBuffer();	
			} else {
				return stringBuffer.replace(0, stringBuffer.length(),"");
			}
		} catch (Exception e) {
			return new StringBuffer();
		}
	}

	/**
	 * Writes an opening tag with its attributes into anyElementXMLFragment and pushes its qName;
	 * endElement in state 6 writes the matching close tag and pops.
	 */
	private void handleAsAnyElement(String uri, String localname,
			String qName, Attributes atts) {				
		this.checkNameSpace(uri, localname, qName, atts);
		// When already inside the subtree, text the parent held before this child is flushed
		// first, so it stays ahead of the child tag in the fragment.
		if (this.edeObjectStack.size() > 0) {
			String anyElementCharacters = this.charactersBuffer.toString().trim();
			if (anyElementCharacters.trim().length() > 0)
				this.anyElementXMLFragment.append(XmlUtility.normalize(anyElementCharacters));
		}
		this.anyElementXMLFragment.append('<');
		this.anyElementXMLFragment.append(getQualifiedElementName(uri, localname, qName));			
		for (int counter=0; counter < atts.getLength() ; counter++) {
			this.anyElementXMLFragment.append(' ') ;
			this.anyElementXMLFragment.append(getQualifiedElementName(atts.getURI(counter), atts.getLocalName(counter), atts.getQName(counter))) ;
			this.anyElementXMLFragment.append("=\"") ;		
			this.anyElementXMLFragment.append(XmlUtility.normalize(atts.getValue(counter)).trim()) ;
			this.anyElementXMLFragment.append("\"") ;		
		}
		this.anyElementXMLFragment.append('>') ;
		this.edeObjectStack.push(qName);
	}
	
	/**
	 * Records the prefix of qName against uri: muws-p2-xs:SituationTime with localname
	 * SituationTime gives indexOf 11 and prefix muws-p2-xs. An unprefixed name makes substring end
	 * at -1, and the exception is swallowed, so nothing is recorded.
	 */
	private void checkNameSpace(String uri, String localname, String qName, Attributes atts) {
		try {
			if (qName != null && qName.trim().length() != 0 && localname != null) {
				this.nameSpace = qName.substring(0,qName.indexOf(localname)-1);
				if (uri != null) {
					// The first URI seen for a prefix within an event is kept.
					if (!this.nameSpaceHash.containsKey(nameSpace)) {
						this.nameSpaceHash.put(new String(nameSpace), uri);
					}
				}
			}
		} catch (Exception e) {
			
		}
	}

	public void endElement(String uri, String localname, String qName) throws SAXException 
	{		
		super.endElement(uri,localname,qName);
		
		// While an extension subtree under a component is open, the first end tag whose qName
		// contains Address sets that component's location through resolveHost; once a non-empty
		// value is stored, later Address tags are ignored.
		switch (this.baseParentElement) {
			case 2: if (this.wefSourceComponentAddress.equals("")) {
						if (qName.indexOf("Address") >= 0) {
							this.wefSourceComponentAddress = resolveHost(this.charactersBuffer.toString().trim());		
						}
					}
					break;
			case 3: if (this.wefReporterComponentAddress.equals("")) {
						if (qName.indexOf("Address") >= 0) {
							this.wefReporterComponentAddress = resolveHost(this.charactersBuffer.toString().trim());
						}
					}
					break;
		}
		
		switch (this.parentElement) {
			// Only the ManagementEvent end tag arrives in state 1, since every child moves the
			// state elsewhere; stored EDEs are added and per-event state cleared.
			case 1:	this.parentElement = 0;
					this.addBaseElementEDE();				
					this.reset();				
					break;
		
			// ResourceId text becomes the component type; the component is built only at its own
			// end tag, so Address and ResourceId values read earlier inside it are used.
			case 2: if (qName.equals("muws-p1-xs:ResourceId")) {
						this.wefSourceComponentResourceId = this.charactersBuffer.toString().trim();
					}
					if (qName.equals("muws-p1-xs:SourceComponent")) {
						this.createSourceComponent();
						this.parentElement = 1;
					}
					break;
									
			case 3: if (qName.equals("muws-p1-xs:ResourceId")) {
						this.wefReporterComponentResourceId = this.charactersBuffer.toString().trim();
					}
					if (qName.equals("muws-p1-xs:ReporterComponent")) {
						this.createReporterComponent();
						this.parentElement = 1;
					}
					break;
				
			case 4:	this.handleEndTagSituationData(qName);
					break;
			
			// ConfigurationEvent content is skipped: its children keep state 5 and only its own
			// end tag returns to state 1.
			case 5:	if (qName.equals("ConfigurationEvent")) {
						this.parentElement = 1;
					}
					break;
					
			case 6: 
					// Text of the closing element goes in before its close tag.
					String anyElementCharacters = this.charactersBuffer.toString().trim();
					if (anyElementCharacters.trim().length() > 0)
						this.anyElementXMLFragment.append(XmlUtility.normalize(anyElementCharacters));
					this.anyElementXMLFragment.append("</");
					this.anyElementXMLFragment.append(getQualifiedElementName(uri, localname, qName));
					this.anyElementXMLFragment.append('>') ;
					this.edeObjectStack.pop();
					if (this.edeObjectStack.size() == 0) {		// i.e if we push all the elementsindo the anyElementXMLFramenet
						// Subtree finished: wrap it, add it to the event only if wrapping
						// succeeded, empty both buffers, then return to the saved state.
						boolean result = this.createAnyElement();
						if (result) this.cbeEvent.addAny(this.anyElement.toString());
						this.clearBuffer(this.anyElement);
						this.clearBuffer(this.anyElementXMLFragment);
						if (this.baseParentElement != 0) {
							this.parentElement = this.baseParentElement;
							this.baseParentElement = 0;
						} else {
							this.parentElement = 1;	
						}
					}			
					break;						
		}
		this.charactersBuffer = this.clearBuffer(this.charactersBuffer);
	}
		
	/**
	 * Wraps the fragment in a wefx:WEFext element whose WEF_origin names the enclosing element
	 * plus its counter; the first subtree under Situation gives muws-p2-xs:Situation_1.
	 * baseParentElement must still hold the saved state, which is why endElement calls this before
	 * restoring it. Returns false if anything throws, and the caller then drops the subtree.
	 */
	private boolean createAnyElement() {
		try {
			this.clearBuffer(this.anyElement);
			this.anyElement.append("<wefx:WEFext WEF_origin=\"");
			switch (this.baseParentElement) {
				case 0:	this.anyElement.append(new StringBuffer("muws-p1-xs:ManagementEvent_").append(this.idArray[this.managementEventIdCount]++).toString());
						break;
				case 2:	this.anyElement.append(new StringBuffer("muws-p1-xs:SourceComponent_").append(this.idArray[this.sourceComponentIdCount]++).toString());
						break;	
				case 3:	this.anyElement.append(new StringBuffer("muws-p1-xs:ReporterComponent_").append(this.idArray[this.reporterComponentIdCount]++).toString());
						break;
				case 4:	this.anyElement.append(new StringBuffer("muws-p2-xs:Situation_").append(this.idArray[this.situationDataIdCount]++).toString());
						break;
			}
			this.anyElement.append("\"");
			// With no recorded prefixes, only the wefx and xsi declarations are written.
			if (this.nameSpaceHash.size() > 0) {
				String key;
				if (!this.nameSpaceHash.containsKey("xmlns:wefx")) {
					this.anyElement.append(" xmlns:wefx=\"http://www.ibm.com/xmlns/prod/autonomic/WEFext\" ");
				}
				if (!this.nameSpaceHash.containsKey("xmlns:xsi")) {
					this.anyElement.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
				}
				Iterator iter = this.nameSpaceHash.keySet().iterator();
				while (iter.hasNext()) {
					key = (String)iter.next();
					this.anyElement.append(new StringBuffer(" xmlns:").append(key).append("=\"").append((String)this.nameSpaceHash.get(key)).append("\" ").toString());				
				}
			} else {
				this.anyElement.append(" xmlns:wefx=\"http://www.ibm.com/xmlns/prod/autonomic/WEFext\" ");
				this.anyElement.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
			}			
			this.anyElement.append(" xsi:schemaLocation=\"http://www.ibm.com/xmlns/prod/autonomic/WEFext WEFext.xsd \">");
			this.anyElement.append(this.anyElementXMLFragment.toString());
			this.anyElement.append("</wefx:WEFext>");
			return true;
		} catch (Exception e) {
			return false;
		}
	}


	private String resolveHost(String uriStr) {
		try {
			URI uri = new URI(uriStr);
			String host = uri.getHost();
			if (host != null)
				return host;
			InetAddress inetAddr = InetAddress.getByName(uriStr);
			host = inetAddr.getHostAddress();
			if (host == null)
				return "";
			else
				return host;
		} catch (Exception e) {
			return "";
		}
	}


	/**
	 * Adds every stored EDE to the current event and then empties the map, so each one is added
	 * once.
	 */
	private void addBaseElementEDE() {
		if(this.baseComponentsEDEHashMap.size() == 0) {
			return;
		}
		Iterator iter = this.baseComponentsEDEHashMap.keySet().iterator();
		while (iter.hasNext()) {
			this.cbeEvent.addExtendedDataElement((ExtendedDataElement)this.baseComponentsEDEHashMap.get(iter.next()));
		}
		this.baseComponentsEDEHashMap.clear();
	}


	/**
	 * Stores each Situation child's text by its qName; SituationTime is excluded because
	 * startElement already sent it to an extension subtree.
	 */
	private void handleEndTagSituationData(String qName) {
		if (!qName.equals("muws-p2-xs:SituationTime")) {															
			if (qName.equals("muws-p2-xs:SituationCategory")) {
				this.wefSituationCategory  = this.charactersBuffer.toString().trim();
			} else if (qName.indexOf("muws-p2-xs:Situation") > 1) {
				this.wefSituationName  = qName;
				this.cbeEvent.addExtendedDataElement("SituationData", this.charactersBuffer.toString().trim());
			} else if (qName.equals("muws-p2-xs:SuccessDisposition")) {
				this.wefSituationSuccessDisposition = this.charactersBuffer.toString().trim();
			} else if (qName.equals("muws-p2-xs:Severity")) {
				this.wefSituationSeverity = this.charactersBuffer.toString().trim();
			} else if (qName.equals("muws-p2-xs:Priority")) {
				this.wefSituationPriority = this.charactersBuffer.toString().trim();						
			} else if (qName.equals("muws-p2-xs:Message")) {
				this.wefSituationMessage = this.charactersBuffer.toString().trim();
			} else if (qName.equals("muws-p2-xs:SubstitutableMsg")) {
				this.wefSubstitutableMsgIdFlag = false ;
			} else if ((qName.equals("muws-p2-xs:Value")) && (this.wefSubstitutableMsgIdFlag)) {
				this.wefSituationSubstitutableMsgStack.push(this.charactersBuffer.toString().trim());
			}						
		}
		// Closing Situation turns the gathered fields into message data, situation, severity,
		// priority and message, then returns to state 1.
		if (qName.equals("muws-p2-xs:Situation")) {
			this.assignSituationData();
			this.parentElement = 1;					
		}
	}

	
	/**
	 * Gives the event a fresh reporter identification. Without an address, location and location
	 * type come from the parser's default local host id; without a ResourceId, the component type
	 * is Unknown.
	 */
	private void createReporterComponent() {
		this.cbeEvent.setReporterComponentId(this.eventFactory.createComponentIdentification());			
		this.cbeEvent.getReporterComponentId().init();			
		if (!this.wefReporterComponentAddress.equals("")) {
			this.cbeEvent.getReporterComponentId().setLocation(this.wefReporterComponentAddress);
			this.cbeEvent.getReporterComponentId().setLocationType("Unknown");
		} else {
			this.cbeEvent.getReporterComponentId().setLocation(this.m_oGWefCbeParser.getDefaultLocalHostId());
			this.cbeEvent.getReporterComponentId().setLocationType(this.m_oGWefCbeParser.getDefaultLocalHostIdFormat());
		}		
		this.cbeEvent.getReporterComponentId().setComponent("Unknown");
		this.cbeEvent.getReporterComponentId().setComponentIdType("Unknown");
		this.cbeEvent.getReporterComponentId().setSubComponent("Unknown");
		if (!this.wefReporterComponentResourceId.equals("")) {
			this.cbeEvent.getReporterComponentId().setComponentType(this.wefReporterComponentResourceId);
		} else  {
			this.cbeEvent.getReporterComponentId().setComponentType("Unknown");
		}
		// Cleared so the Address check in endElement accepts a value for any later
		// ReporterComponent in the same event.
		this.wefReporterComponentAddress = "";
	}


	/**
	 * Same steps as createReporterComponent, applied to the source component and its fields.
	 */
	private void createSourceComponent() {
		this.cbeEvent.setSourceComponentId(this.eventFactory.createComponentIdentification());			
		this.cbeEvent.getSourceComponentId().init();			
		if (!this.wefSourceComponentAddress.equals("")) {
			this.cbeEvent.getSourceComponentId().setLocation(this.wefSourceComponentAddress);
			this.cbeEvent.getSourceComponentId().setLocationType("Unknown");
		} else {
			this.cbeEvent.getSourceComponentId().setLocation(this.m_oGWefCbeParser.getDefaultLocalHostId());
			this.cbeEvent.getSourceComponentId().setLocationType(this.m_oGWefCbeParser.getDefaultLocalHostIdFormat());
		}
		this.cbeEvent.getSourceComponentId().setComponent("Unknown");
		this.cbeEvent.getSourceComponentId().setComponentIdType("Unknown");
		this.cbeEvent.getSourceComponentId().setSubComponent("Unknown");
		if (!this.wefSourceComponentResourceId.equals("")) {
			this.cbeEvent.getSourceComponentId().setComponentType(this.wefSourceComponentResourceId); 
		} else {
			this.cbeEvent.getSourceComponentId().setComponentType("Unknown");
		}
		this.wefSourceComponentAddress = "";
	}


	/**
	 * Order matters: createMsgDataElement may prefix wefSituationMessage with the message id
	 * before setMsg stores it. Each field is then cleared, so a later Situation in the same event
	 * starts empty.
	 */
	private void assignSituationData() {
		this.createMsgDataElement();			
		this.createSituation(this.wefSituationName, this.wefSituationCategory, this.wefSituationSuccessDisposition);
		this.setSituationSeverityPriority(this.wefSituationSeverity, this.wefSituationPriority);
		// An empty message leaves the event's msg unchanged.
		if (!this.wefSituationMessage.equals("")) {
			this.cbeEvent.setMsg(this.wefSituationMessage);
		}
		this.wefSituationMessage = "";
		this.wefSituationPriority = "";
		this.wefSituationCategory = "" ;
		this.wefSituationName = "" ;
		this.wefSituationSuccessDisposition = "" ;
		this.wefSituationSeverity = "" ;		
	}


	/**
	 * Builds message data only when there is a message id or at least one substitution value.
	 * Popping the stack puts tokens in reverse document order, so Values a, b, c give tokens c, b,
	 * a.
	 */
	private void createMsgDataElement() {
		if ((this.wefSituationSubstitutableMsgStack.size() <= 0) && this.wefSituationMsgId.equals("")) {
			return;
		}
		this.cbeEvent.setMsgDataElement(this.eventFactory.createMsgDataElement());
		this.cbeEvent.getMsgDataElement().init();			
		int counter = 0;
		String[] substitutableMsgArray = new String[this.wefSituationSubstitutableMsgStack.size()];
		while (this.wefSituationSubstitutableMsgStack.size() > 0) {
			substitutableMsgArray[counter] = new String((String)this.wefSituationSubstitutableMsgStack.pop()) ;
			counter++;
		}
		if (counter > 0) {
			this.cbeEvent.getMsgDataElement().setMsgCatalogTokensAsStrings(substitutableMsgArray);
		}
		if (!this.wefSituationMsgId.equals("")) {
			this.cbeEvent.getMsgDataElement().setMsgId(this.wefSituationMsgId);
			// Prefixes the message with the id and a space: id ABC123 and message Disk full give
			// ABC123 Disk full. With no message the result is ABC123 plus a space, which is
			// non-empty and so is stored as msg.
			this.wefSituationMessage = this.wefSituationMsgId.concat(" ".concat(this.wefSituationMessage));
			this.cbeEvent.getMsgDataElement().setMsgIdType(this.wefSituationMsgIdType);
		} 
		this.wefSituationMsgId = "";
		this.wefSituationMsgIdType = "";
		this.wefSituationSubstitutableMsgStack.clear();
	}


	/**
	 * Severity text 6 gives 60, 5 and 4 give 50, 3 gives 40, 2 gives 30, 1 gives 10 and 0 gives 0;
	 * any other text leaves severity unchanged. Priority Low, Medium and High give 10, 50 and 100;
	 * other text, including empty, leaves priority unchanged.
	 */
	private void setSituationSeverityPriority(String severity, String priority) {
		if (severity.equals("6")) {
			this.cbeEvent.setSeverity((short)60);
		} else if (severity.equals("5")) {
			this.cbeEvent.setSeverity((short)50);
		} else if (severity.equals("4")) {
			this.cbeEvent.setSeverity((short)50);
		} else if (severity.equals("3")) {
			this.cbeEvent.setSeverity((short)40);
		} else if (severity.equals("2")) {
			this.cbeEvent.setSeverity((short)30);
		} else if (severity.equals("1")) {
			this.cbeEvent.setSeverity((short)10);
		} else if (severity.equals("0")) {
			this.cbeEvent.setSeverity((short)0);
		}
		short priorityVal =0;
		if (priority.equals ("Low")) {
			priorityVal = 10;								
		} else if (priority.equals ("Medium")) {
			priorityVal =50;								
		} else if (priority.equals ("High")) { 
			priorityVal = 100;								
		} 
		if (priorityVal > 0) {
			this.cbeEvent.setPriority(priorityVal);
		}
	}


	/**
	 * Upper-casing the disposition first makes successful and SUCCESSFUL both count as success.
	 * Every situation type gets reasoning scope INTERNAL, and any unlisted category, including
	 * empty, becomes OtherSituation.
	 */
	private void createSituation(String situationName, String situationCategory, String situationSuccessDisposition) {
		situationSuccessDisposition = situationSuccessDisposition.toUpperCase();
		Situation cbeSituation = eventFactory.createSituation();
		// Input names AvailabilitySituation and CapabilitySituation are stored under the category
		// names AvailableSituation and FeatureSituation.
		if (situationCategory.equals("AvailabilitySituation")) {
			AvailableSituation cbeAvailableSituation = eventFactory.createAvailableSituation();
			cbeAvailableSituation.setReasoningScope("INTERNAL");
			if (situationSuccessDisposition.equals("SUCCESSFUL")) {
				cbeAvailableSituation.setAvailabilityDisposition("AVAILABLE");
				cbeAvailableSituation.setOperationDisposition("STARTABLE");
			} else {
				cbeAvailableSituation.setAvailabilityDisposition("NOT AVAILABLE");
				cbeAvailableSituation.setOperationDisposition("NONSTARTABLE");				
			}
			cbeAvailableSituation.setProcessingDisposition("MGMTTASK_PROCESS");
			cbeSituation.setCategoryName("AvailableSituation");
			cbeSituation.setSituationType(cbeAvailableSituation);
		} else if (situationCategory.equals("CapabilitySituation")) {
			FeatureSituation cbeFeatureSituation = eventFactory.createFeatureSituation();
			cbeFeatureSituation.setReasoningScope("INTERNAL");
			if (situationSuccessDisposition.equals("SUCCESSFUL")) {
				cbeFeatureSituation.setFeatureDisposition("AVAILABLE");
			} else {
				cbeFeatureSituation.setFeatureDisposition("NOT AVAILABLE");
			}
			cbeSituation.setCategoryName("FeatureSituation");
			cbeSituation.setSituationType(cbeFeatureSituation);
		} else if (situationCategory.equals("ConfigureSituation")) {
			ConfigureSituation cbeConfigureSituation = eventFactory.createConfigureSituation();
			cbeConfigureSituation.setReasoningScope("INTERNAL");
			// Configure, Stop, Start, Request, Destroy and Create pass the upper-cased disposition
			// through; Stop, Start and Request also get a fixed COMPLETED qualifier.
			cbeConfigureSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeSituation.setCategoryName("ConfigureSituation") ;
			cbeSituation.setSituationType(cbeConfigureSituation);
		} else if (situationCategory.equals("StopSituation")) {
			StopSituation cbeStopSituation = eventFactory.createStopSituation();
			cbeStopSituation.setReasoningScope("INTERNAL");
			cbeStopSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeStopSituation.setSituationQualifier("STOP COMPLETED");
			cbeSituation.setCategoryName("StopSituation");
			cbeSituation.setSituationType(cbeStopSituation);
		} else if (situationCategory.equals("StartSituation")) {
			StartSituation cbeStartSituation = eventFactory.createStartSituation();
			cbeStartSituation.setReasoningScope("INTERNAL");
			cbeStartSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeStartSituation.setSituationQualifier("START COMPLETED");
			cbeSituation.setCategoryName("StartSituation");
			cbeSituation.setSituationType(cbeStartSituation);
		} else if (situationCategory.equals("RequestSituation")) {
			RequestSituation cbeRequestSituation = eventFactory.createRequestSituation();
			cbeRequestSituation.setReasoningScope("INTERNAL");
			cbeRequestSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeRequestSituation.setSituationQualifier("REQUEST COMPLETED");
			cbeSituation.setCategoryName("RequestSituation");
			cbeSituation.setSituationType(cbeRequestSituation);
		} else if (situationCategory.equals("DestroySituation")) {
			DestroySituation cbeDestroytSituation = eventFactory.createDestroySituation();
			cbeDestroytSituation.setReasoningScope("INTERNAL");
			cbeDestroytSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeSituation.setCategoryName("DestroySituation");
			cbeSituation.setSituationType(cbeDestroytSituation);
		} else if (situationCategory.equals("CreateSituation")) {
			CreateSituation cbeCreateSituation = eventFactory.createCreateSituation();
			cbeCreateSituation.setReasoningScope("INTERNAL");
			cbeCreateSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeSituation.setCategoryName("CreateSituation");
			cbeSituation.setSituationType(cbeCreateSituation);
		} else if (situationCategory.equals("DependencySituation")) {
			DependencySituation cbeDependencySituation = eventFactory.createDependencySituation();
			cbeDependencySituation.setReasoningScope("INTERNAL");
			// A SUCCESSFUL disposition maps to MET; anything else, including empty, maps to NOT
			// MET.
			if (situationSuccessDisposition.equals("SUCCESSFUL")) {
				cbeDependencySituation.setDependencyDisposition("MET");
			} else {
				cbeDependencySituation.setDependencyDisposition("NOT MET");
			}
			cbeSituation.setCategoryName("DependencySituation");
			cbeSituation.setSituationType(cbeDependencySituation);
		} else if (situationCategory.equals("ConnectSituation")) {
			ConnectSituation cbeConnectSituation = eventFactory.createConnectSituation();
			cbeConnectSituation.setReasoningScope("INTERNAL");
			if (situationSuccessDisposition.equals("SUCCESSFUL")) {
				cbeConnectSituation.setSuccessDisposition("SUCCESSFUL");
				cbeConnectSituation.setSituationDisposition("AVAILABLE");
			} else {
				cbeConnectSituation.setSuccessDisposition("UNSUCCESSFUL");
				cbeConnectSituation.setSituationDisposition("CLOSED");
			}
			cbeConnectSituation.setSuccessDisposition(situationSuccessDisposition);
			cbeSituation.setCategoryName("ConnectSituation");
			cbeSituation.setSituationType(cbeConnectSituation);
		} else if (situationCategory.equals("ReportSituation")) {
			ReportSituation cbeReportSituation = eventFactory.createReportSituation();
			cbeReportSituation.setReasoningScope("INTERNAL");
			cbeReportSituation.setReportCategory("LOG");
			cbeSituation.setCategoryName("ReportSituation");
			cbeSituation.setSituationType(cbeReportSituation);
		} else {
			// The disposition is also passed as successDisposition:VALUE, for example
			// successDisposition:SUCCESSFUL.
			OtherSituation cbeOtherSituation  = eventFactory.createOtherSituation();
			cbeOtherSituation.setReasoningScope("INTERNAL");
			cbeOtherSituation.setAny(situationSuccessDisposition);
			cbeOtherSituation.setAny(new StringBuffer("successDisposition:").append(situationSuccessDisposition).toString());
			cbeSituation.setCategoryName("OtherSituation");
			cbeSituation.setSituationType(cbeOtherSituation);
		}		
		this.cbeEvent.setSituation(cbeSituation);	
	}

	/**
	 * Returns the trimmed localname, or, when that is blank, the part of qName after its last
	 * colon, so a:b gives b; a null qName gives an empty string.
	 */
	private String getLocalElementName(String localname, String qName) {
		if (localname == null || localname.trim().length() == 0) {
			if (qName != null) {
				int temp = qName.lastIndexOf(':');
				if (temp != -1) {
					return qName.substring(temp + 1).trim();
				}
				else {
					return qName.trim();
				}
			}
			else {
				return "";
			}
		}
		else {
  			return localname.trim();
		}
	}
	
	/**
	 * Expects index 10 of the ReportTime text to be the date/time separator. It becomes a space
	 * for the parse check and is set back to T before the text is stored as creation time. The
	 * buffer is then emptied in place, which empties the shared wefEventCreationTime field ready
	 * for the next event.
	 */
	public void setCBECreationTime(StringBuffer wefEventCreationTime) {
		wefEventCreationTime.replace(10, 11, " ");
		try {
			BaseWEFSAXHandler.persentFormat.parse(wefEventCreationTime.toString());
		} catch (Exception e) {
			this.cbeEvent.setCreationTime("0001-01-01T00:00:00.000000+00:00");
		}
		wefEventCreationTime.replace(10, 11, "T");
		this.cbeEvent.setCreationTime(wefEventCreationTime.toString());
		wefEventCreationTime = this.clearBuffer(wefEventCreationTime);
	}

	/**
	 * Must be called before parsing reaches a ManagementEvent, since the handler writes into this
	 * event from that start tag onward.
	 */
	public void setCurrentEvent(CommonBaseEvent event) {
		this.cbeEvent = event;
	}	
	
	/**
	 * Prefers the trimmed qName; when it is blank, falls back to uri:localname, or to localname
	 * alone when uri is blank.
	 */
	private String getQualifiedElementName(String uri, String localname, String qName) {
		if (qName != null && qName.trim().length() != 0) {
  			return qName.trim();
		} else {
			if (localname != null){
				if (uri != null && uri.trim().length() > 0) {
					return uri.concat(":").concat(localname);
				}
				else {
					return localname.trim();
				}	
			} else {
				return localname.trim();		
			}	
		}	
	}
}
