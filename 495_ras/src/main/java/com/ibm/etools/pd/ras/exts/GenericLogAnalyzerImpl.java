/*
 * Turns one analysis event into a text incident, runs that text through every loaded
 * symptom-database engine, and stores the resulting directives on the event.
 * LogAnalyzerImpl.analyze(Object) calls this for each selected TRCAnalysisEvent after
 * checkSymptomDBList has filled the inherited engine list, and it joins the returned texts.
 */
package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.analysis.engine.Directive;
import com.ibm.etools.analysis.engine.Incident;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.actions.analysis.engine.AnalysisEngine;
import com.ibm.etools.perftrace.TRCDefaultEvent;
import com.ibm.etools.perftrace.TRCDefaultRecord;
import com.ibm.etools.perftrace.TRCLogRecord;
import com.ibm.etools.perftrace.TRCProperty;
import com.ibm.etools.perftrace.TRCRecordField;
import com.ibm.etools.symptomdb.TRCDirective;
import com.ibm.etools.waslog.TRCAnalysisEvent;

import java.util.Iterator;
import java.util.List;

/**
 * This class is the implementation of the optional Log Analyzer extension. It will analyze objects in
 * conjunction with a symptom database and return any relevant information
 */
public class GenericLogAnalyzerImpl extends LogAnalyzerImpl
{
    //==============================================================================
    // Static fields
    //==============================================================================
    private static final String kCBIBMCopyright =
        "Example Confidential OCO Source Materials " +
            "5724-D14 (c) Copyright Example Corp. 2000, 2002";

    //==============================================================================
    // Constructors
    //==============================================================================
    public GenericLogAnalyzerImpl()
    {
        super();
    }

    //==============================================================================
    // Methods
    //==============================================================================
    /**
     * Analyzes a Record/Event
     */
    protected String analyze(TRCAnalysisEvent record)
    {
        String analysisBuffer = "";

        // Only the first matching branch runs, so an object that matches several of these types is
        // read the way the earliest branch reads it. Property values are trimmed and joined with
        // no separator: values " disk " and "full" give "diskfull".
        if (record instanceof TRCDefaultEvent) {
            // get analysis from TRCProperties
            for (Iterator iter =
                ((TRCDefaultEvent) record).getProperties().iterator();
                iter.hasNext();
                ) {
                TRCProperty prop = (TRCProperty) iter.next();
				analysisBuffer += prop.getValue().trim();
            }
        } else if (record instanceof TRCDefaultRecord) {
			analysisBuffer = ((TRCDefaultRecord)record).toString(); 
        } else if (record instanceof TRCLogRecord) {
			for (Iterator iter = ((TRCLogRecord)record).getRecordFields().iterator();
				iter.hasNext();){
				TRCRecordField fromRecord = (TRCRecordField)iter.next();
				// Record fields are joined the same way, trimmed and with no separator between
				// values.
				analysisBuffer += fromRecord.getValue().trim();
			}
        } else {
			analysisBuffer = record.toString();
        }

        // clear any previous incidents (fresh analysis)
        List incidents = record.getDirectives();
        // The directives list is the event's own live list, so clearing it first makes a repeated
        // analysis replace the old directives instead of adding to them.
        if (!incidents.isEmpty()) {
            incidents.clear();
        }

        // create a directive for this incident
        // Analyze the resource using the analyzer engine.
        for (int i = 0; i < _analysisEngine.size(); i++) {

            // Each engine gets a fresh Incident built from the same text, and results are appended
            // in engine order. For example, two engines that each return two directives leave four
            // entries.
            Directive[] directives =
                ((AnalysisEngine) _analysisEngine.get(i)).analyze(
                    new Incident(analysisBuffer));
            for (int j = 0; j < directives.length; j++) {
                // Each engine Directive is copied into a TRCDirective made by the symptom-database
                // factory, and only its description and directive string are kept.
                TRCDirective trcDirective =
                    RASPlugin
                        .getDefault()
                        .getSymptomDBFactory()
                        .createTRCDirective();
                trcDirective.setDescription(directives[j].getDescription());
                trcDirective.setDirectiveString(
                    directives[j].getDirectiveString());
                incidents.add(trcDirective);
            }
        }

        // The event is marked analyzed even when no engine is loaded or no directive matched; in
        // that case its directive list ends up empty.
        record.setIsAnalyzed(true);
        return analysisBuffer;
    } // analyze
}
