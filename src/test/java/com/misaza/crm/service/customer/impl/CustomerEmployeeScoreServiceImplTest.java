/*
 * Runs the employee score service against the server that StandInTest starts once for this class.
 * The server keeps its data across test methods, so each method works on its own employee id (1 or
 * 2), and its totals and record counts are not touched by the other method.
 */
package com.misaza.crm.service.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.misaza.crm.StandInTest;
import com.misaza.crm.bean.CustomerEmpScoreRecord;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.customer.ICustomerEmployeeScoreService;

import java.util.List;

import org.junit.Test;

public class CustomerEmployeeScoreServiceImplTest extends StandInTest {

	ICustomerEmployeeScoreService service = new CustomerEmployeeScoreServiceImpl();

	@Test
	public void addAndUseOnlyWhatTheScoreCovers() throws Exception {
		assertTrue(service.addScoreRecord(10, 1, "签到", "sold_seller"));
		assertTrue(service.useScoreRecord(4, 1, "兑换", "sold_seller"));
		// The balance is 10 - 4 = 6, so using 7 is refused with false rather than an exception,
		// and the balance stays at 6.
		assertFalse(service.useScoreRecord(7, 1, "兑换", "sold_seller"));
		assertEquals(Integer.valueOf(6), service.getScore(1, "sold_seller"));
		// Scores are kept per business code, so the same employee has 0 under another code, not
		// null.
		assertEquals(Integer.valueOf(0), service.getScore(1, "special_car"));
		CustomerEmployeeScoreServiceImpl unanswered = new CustomerEmployeeScoreServiceImpl();
		// Appending a path the server does not answer makes the call fail, and the test expects
		// that failure to surface as CrmException.
		unanswered.url += "/gone";
		assertThrows(CrmException.class, () -> unanswered.addScoreRecord(1, 1, "签到", "sold_seller"));
	}

	@Test
	public void recordsByMarkAndPaged() throws Exception {
		service.addScoreRecord(5, 2, "签到", "sold_seller");
		service.addScoreRecord(3, 2, "分享", "sold_seller");
		service.useScoreRecord(2, 2, "兑换", "sold_seller");
		List<CustomerEmpScoreRecord> used = service.getScoreRecord(2, "sold_seller", "use", 0, 10);
		assertEquals(1, used.size());
		assertEquals("兑换", used.get(0).getBiz());
		assertEquals(2, service.getScoreRecord(2, "sold_seller", "add", 0, 10).size());
		// An empty mark applies no filter: two adds and one use give 3.
		assertEquals(3, service.getScoreRecord(2, "sold_seller", "", 0, 10).size());
		// A null mark also returns everything, and a start of 2 leaves only the third of the three
		// records.
		assertEquals(1, service.getScoreRecord(2, "sold_seller", null, 2, 10).size());
	}
}
