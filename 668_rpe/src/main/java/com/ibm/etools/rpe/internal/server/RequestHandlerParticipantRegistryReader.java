package com.ibm.etools.rpe.internal.server;

import com.ibm.etools.rpe.extension.AbstractRequestHandlerParticipant;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * The request handler participants of the rich page editor's internal server, in the order they were added.
 */
public class RequestHandlerParticipantRegistryReader {

	private static RequestHandlerParticipantRegistryReader instance;

	private final List<AbstractRequestHandlerParticipant> participants = new ArrayList<AbstractRequestHandlerParticipant>();

	public static synchronized RequestHandlerParticipantRegistryReader getInstance() {
		if (instance == null) {
			instance = new RequestHandlerParticipantRegistryReader();
		}
		return instance;
	}

	public synchronized void addRequestHandlerParticipant(AbstractRequestHandlerParticipant participant) {
		if (!participants.contains(participant)) {
			participants.add(participant);
		}
	}

	public synchronized void removeRequestHandlerParticipant(AbstractRequestHandlerParticipant participant) {
		participants.remove(participant);
	}

	/** @return the participants for requests of pages of the project */
	public synchronized List<AbstractRequestHandlerParticipant> getRequestHandlerParticipants(IProject project) {
		return new ArrayList<AbstractRequestHandlerParticipant>(participants);
	}
}
