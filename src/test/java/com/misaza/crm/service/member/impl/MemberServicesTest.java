/*
 * Runs member registration, login and query services together against one server that StandInTest
 * starts for this class. The server keeps its state between test methods, so each method registers
 * its own phone number to stay independent of the others. The tests check the rules the services
 * must keep. A phone registers only once. A wrong password or an unknown phone gives null, not an
 * exception. Each login issues a new identify, and only the latest identify counts.
 */
package com.misaza.crm.service.member.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.misaza.crm.StandInTest;
import com.misaza.crm.bean.Member;
import com.misaza.crm.common.Sources;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberAuthService;
import com.misaza.crm.service.member.IMemberQueryService;
import com.misaza.crm.service.member.IMemberRegisterService;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MemberServicesTest extends StandInTest {

	IMemberRegisterService registerService = new MemberRegisterServiceImpl();
	IMemberAuthService authService = new MemberAuthServiceImpl();
	IMemberQueryService queryService = new MemberQueryServiceImpl();

	/**
	 * Password "secret" is set so the login tests can sign in; the returned member carries the new
	 * id.
	 */
	private Member register(long phone) throws CrmException {
		Member member = new Member();
		member.setPhone(phone);
		member.setPassword("secret");
		return registerService.registerMember(member);
	}

	@Test
	public void registerRefusesAPhoneTwice() throws Exception {
		assertEquals(Long.valueOf(13700000001L), queryService.getMemberById(register(13700000001L).getId()).getPhone());
		// A second registration with the same phone must throw CrmException; if it returns
		// instead, the AssertionError fails the test.
		try {
			register(13700000001L);
			throw new AssertionError("registered twice");
		} catch (CrmException expected) {
		}
	}

	@Test
	public void updateMember() throws Exception {
		Member member = register(13700000002L);
		member.setNickName("小王");
		assertTrue(registerService.updateMember(member));
		assertEquals("小王", queryService.getMemberById(member.getId()).getNickName());
		// Id 1 is not registered here, so the update returns false rather than throwing.
		member.setId(1);
		assertFalse(registerService.updateMember(member));
	}

	@Test
	public void loginForSoldThenByIdentify() throws Exception {
		Member member = register(13700000003L);
		// This login takes only the phone and a source, with no password, and its identify then
		// finds the member through getMemberByIdentifyForSold.
		String identify = authService.loginForSold(13700000003L, Sources.SOURCE_PC).getIdentify();
		assertEquals(member.getId(), queryService.getMemberByIdentifyForSold(identify).getId());
		assertNull(authService.loginForSold(13700009999L, Sources.SOURCE_PC));
	}

	@Test
	public void loginWithPasswordIsLogged() throws Exception {
		Member member = register(13700000004L);
		// The failed attempt is not in the log checked below: after one wrong and one right
		// password, only one entry exists.
		assertNull(authService.login(13700000004L, "wrong", null));
		Member login = authService.login(13700000004L, "secret", Collections.<String, Object>singletonMap("ip", "127.0.0.1"));
		List<Object> logs = queryService.queryLoginLog(member.getId());
		assertEquals(1, logs.size());
		// The map passed to login comes back under the log entry's "details" key.
		assertEquals("127.0.0.1", ((Map<?, ?>) ((Map<?, ?>) logs.get(0)).get("details")).get("ip"));
		assertEquals(login.getIdentify(), queryService.getLoginMember(member.getId(), login.getIdentify()).getIdentify());
	}

	@Test
	public void checkUserExist() throws Exception {
		register(13700000005L);
		assertTrue(authService.checkUserExist(13700000005L));
		assertFalse(authService.checkUserExist(13700009999L));
		MemberAuthServiceImpl unanswered = new MemberAuthServiceImpl();
		// A path the server does not answer turns checkUserExist into CrmException instead of
		// false.
		unanswered.url += "/gone";
		assertThrows(CrmException.class, () -> unanswered.checkUserExist(13700000005L));
	}

	@Test
	public void onlyTheCurrentIdentifyIsLoggedIn() throws Exception {
		Member member = register(13700000006L);
		String first = authService.login(13700000006L, "secret", null).getIdentify();
		String second = authService.login(13700000006L, "secret", null).getIdentify();
		// Each login issues a fresh identify, so two logins give two different values.
		assertNotEquals(first, second);
		assertTrue(authService.checkMemberLogin(member.getId(), second));
		// Only the latest identify still counts: the first now fails checkMemberLogin, and
		// getLoginMember returns null for it.
		assertFalse(authService.checkMemberLogin(member.getId(), first));
		assertNull(queryService.getLoginMember(member.getId(), first));
	}
}
