package com.ibm.etools.iseries.services.qsys.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Listing members keeps those whose text the filter's TEXT(...) names: a case-blind part of the
 * description, *BLANK for members without text, and every member when the filter names no text.
 */
public class QSYSObjectServiceTest {

	private static final IToolboxSessionProvider NO_HOST = new IToolboxSessionProvider() {
		public AS400 getAS400() {
			return new AS400("NOSUCHHOST");
		}
		public AS400 getAS400(boolean forcePrompt) {
			return getAS400();
		}
		public void handleNetworkError(Exception e) {
		}
	};

	private static List members(String... descriptions) {
		List list = new ArrayList();
		for (int i = 0; i < descriptions.length; i++) {
			QSYSHostMember member = new QSYSHostMember();
			member.setName("MBR" + i);
			member.setDescription(descriptions[i]);
			list.add(member);
		}
		return list;
	}

	private static String names(List members) {
		StringBuilder s = new StringBuilder();
		for (Object m : members)
			s.append(((QSYSHostMember) m).getName()).append(' ');
		return s.toString().trim();
	}

	@Test
	public void membersAreKeptByTheirText() {
		QSYSObjectService service = new QSYSObjectService(NO_HOST);
		List all = members("Order entry", "Customer master", "   ", "ORDER history");

		assertEquals("MBR0 MBR3", names(service.getFilteredByTextList(all,
				new ISeriesMemberFilterString("MYLIB/QRPGLESRC(*) MBRTYPE(RPGLE) TEXT(order)"))));
		assertEquals("MBR2", names(service.getFilteredByTextList(all,
				new ISeriesMemberFilterString("MYLIB/QRPGLESRC(*) MBRTYPE(*) TEXT(*BLANK)"))));
		// no text named (or *ALL): the list itself comes back
		assertSame(all, service.getFilteredByTextList(all, new ISeriesMemberFilterString("MYLIB/QRPGLESRC(*) MBRTYPE(*)")));
		assertSame(all, service.getFilteredByTextList(all, new ISeriesMemberFilterString("MYLIB/QRPGLESRC(*) TEXT(*ALL)")));
	}
}
