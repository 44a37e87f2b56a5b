/*
 * Decides which configured enrichment rules fit a CommonBaseEvent and hands each fitting rule to
 * the formatting helper. init must run before startEventEnrichment, because it creates the
 * evaluator, helper and XPath matcher. It splits the rules from the config reader: those the
 * expression Evaluator accepts leave the vector, and only the rejected ones stay for the fast
 * XPath matcher. For each event, evaluator matches win, and the XPath rules are tried only when
 * the evaluator finds none.
 */
package com.ibm.etools.logging.adapter.formatters.eec;

import com.ibm.ac.content.evaluation.Evaluator;
import com.ibm.ac.content.evaluation.exceptions.UnSupportedExpressionException;
import com.ibm.ac.content.evaluation.utils.CBEContentExpressionProvider;
import com.ibm.etools.logging.adapter.util.FastXPathHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.hyades.logging.adapter.IProcessUnit;
import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.tptp.platform.provisional.fastxpath.FastXPathAPI;

public class EventEnrichmentEngine {
	private Vector _eventEnrichmentObjMap;// this will be of type EventEnrichmentBaseObjImpl
	
	private EventEnrichmentResultFormattingHelper _eventFormatter;
	private FastXPathAPI fastXPathAPIImpl;
	
	private EventEnrichmentConfigReader _configReader;
	
	/**
	 * Stays null after the no-argument constructor; init passes it on to the helper and the
	 * reader.
	 */
	private IProcessUnit _logger; 
	
	private Evaluator _evaluator;
	
	public static void main(String args[]) throws InstantiationException{
		EventEnrichmentEngine e = new EventEnrichmentEngine();
		e.init("C:\\AC\\LTA44\\eclipseProjects\\GMMapProj\\com.ibm.etools.logging.parsers\\config\\DB2\\diag\\v8.2\\nl\\ManualMapConfig.xml");
	}
	
	public EventEnrichmentEngine() throws InstantiationException{
		
	}
	
	public EventEnrichmentEngine(IProcessUnit logger) throws InstantiationException{
		this();
		_logger = logger;
	}
	
	public void init(String fileName) throws InstantiationException{
		_eventFormatter = new EventEnrichmentResultFormattingHelper(_logger);
		_configReader = new EventEnrichmentConfigReader(_logger);
		_eventEnrichmentObjMap = _configReader.init(fileName);
		// The reader returns null for a null name, a missing file or a parse failure, so an empty
		// vector keeps later loops working.
		if(_eventEnrichmentObjMap == null){
			_eventEnrichmentObjMap = new Vector();
		}
		//Register the Content provider
		_evaluator = new Evaluator();
		CBEContentExpressionProvider cbeProvider = new CBEContentExpressionProvider();
		_evaluator.registerContentProvider(cbeProvider);
		_evaluator.registerExpressionProvider(cbeProvider);
		//Expressions the evaluator can't handle are kept for the fast xpath matcher
		ArrayList xpaths = new ArrayList();
		// Example: for rules A, B and C where the evaluator rejects only B, the vector ends as [B]
		// and xpaths holds B's expression.
		for (Iterator itr = _eventEnrichmentObjMap.iterator(); itr.hasNext();) {
			EventEnrichmentBaseObjImpl mapObject = (EventEnrichmentBaseObjImpl) itr.next();
			try{
				_evaluator.addExpression(mapObject, mapObject.getExpressionStr());
				itr.remove();//handled by the evaluator from now on
			}catch(UnSupportedExpressionException e){
				xpaths.add(mapObject.getExpressionStr());
			}			
		}
		
		// Built from the same file and only the rejected expressions, so its rule set matches what
		// is left in the vector.
		fastXPathAPIImpl = FastXPathHelper.getInstance(new File(fileName), xpaths);
		
	}
	
	public void startEventEnrichment(CommonBaseEvent cbe){
	
		Object[] matches = _evaluator.evaluate(cbe);
		if(matches!=null && matches.length > 0){//only when the evaluator finds matches, else fall back to the xpath rules
			for ( int i=0; i<matches.length; i++ ) {
				_eventFormatter.processEnrichmentMapping(cbe, (EventEnrichmentBaseObjImpl)matches[i]);
			}
			return;
		}
		
		// Unlike the evaluator branch, at most one XPath rule is applied: the first match in
		// config order, then the loop stops.
		for (Iterator itr = _eventEnrichmentObjMap.iterator(); itr.hasNext();) {
			EventEnrichmentBaseObjImpl mapObject = (EventEnrichmentBaseObjImpl) itr.next();
			if (match(cbe, mapObject.getExpressionStr())) {
				_eventFormatter.processEnrichmentMapping(cbe, mapObject);
				break;
			}
		}
	}
	protected boolean match(CommonBaseEvent cbe, String xpath){
		try{
			// Any error from the matcher, including a malformed expression, counts as no match, so
			// one bad rule does not abort the event.
			return fastXPathAPIImpl.match(cbe, xpath);
		}catch(Throwable e){
			return false;
		}
	}
	
}
