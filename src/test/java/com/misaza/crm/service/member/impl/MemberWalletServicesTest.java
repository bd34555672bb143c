/*
 * Runs the red envelope, wallet and third-party account services against one server that
 * StandInTest starts for this class. Each wallet test registers its own phone number, so balances
 * and records do not leak between methods. Money moves in through addRedEnvelopes and out through
 * useWalletMoney. The balance is read with getMemeberWalletMoney, and the matching WalletRecord
 * entries are read with queryWalletRecord. Third-party accounts are stored under a member id and
 * found again by account, type and business code.
 */
package com.misaza.crm.service.member.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.misaza.crm.StandInTest;
import com.misaza.crm.bean.Member;
import com.misaza.crm.bean.MemberThirdAccount;
import com.misaza.crm.bean.WalletRecord;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.member.IMemberRedEnvelopesService;
import com.misaza.crm.service.member.IMemberThirdAccountService;
import com.misaza.crm.service.member.IMemberWalletService;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Test;

public class MemberWalletServicesTest extends StandInTest {

	IMemberRedEnvelopesService redEnvelopesService = new MemberRedEnvelopesServiceImpl();
	IMemberWalletService walletService = new MemberWalletServiceImpl();
	IMemberThirdAccountService thirdAccountService = new MemberThirdAccountServiceImpl();

	/**
	 * Registers a member with only a phone set and returns its new id.
	 */
	private Integer register(long phone) throws Exception {
		Member member = new Member();
		member.setPhone(phone);
		return new MemberRegisterServiceImpl().registerMember(member).getId();
	}

	/**
	 * Every account made here has type "weixin" and code sold_seller, which are the values the
	 * lookups below pass.
	 */
	private MemberThirdAccount addAccount(String thirdAccount, Integer memberId) throws Exception {
		MemberThirdAccount account = new MemberThirdAccount();
		account.setThirdAccount(thirdAccount);
		account.setAccountType("weixin");
		account.setBizCode("sold_seller");
		account.setMemberId(memberId);
		return thirdAccountService.addMemberThirdAccount(account);
	}

	@Test
	public void redEnvelopesCreditTheWallet() throws Exception {
		Integer memberId = register(13600000001L);
		assertTrue(redEnvelopesService.addRedEnvelopes(new BigDecimal("10.50"), memberId, "sold_seller", "hb-1", "admin"));
		// assertEquals uses BigDecimal.equals, which compares scale as well, so the balance must
		// come back as 10.50 with scale 2.
		assertEquals(new BigDecimal("10.50"), walletService.getMemeberWalletMoney(memberId));
		// The test expects false, not an exception, for a credit to member id 1.
		assertFalse(redEnvelopesService.addRedEnvelopes(BigDecimal.ONE, 1, "sold_seller", "hb-2", "admin"));
		MemberRedEnvelopesServiceImpl unanswered = new MemberRedEnvelopesServiceImpl();
		unanswered.url += "/gone";
		// A path the server does not answer turns the credit into CrmException instead of false.
		assertThrows(CrmException.class, () -> unanswered.addRedEnvelopes(BigDecimal.ONE, memberId, "sold_seller", "hb-3", "admin"));
	}

	@Test
	public void useOnlyWhatTheBalanceCovers() throws Exception {
		Integer memberId = register(13600000002L);
		redEnvelopesService.addRedEnvelopes(BigDecimal.TEN, memberId, "sold_seller", "hb-1", "admin");
		assertTrue(walletService.useWalletMoney(new BigDecimal("3"), memberId, "sold_seller", "order-1"));
		// After 10 - 3 the balance is 7, so using 8 is refused and the balance is left at 7, with
		// scale 0 as the expected "7" requires.
		assertFalse(walletService.useWalletMoney(new BigDecimal("8"), memberId, "sold_seller", "order-2"));
		assertEquals(new BigDecimal("7"), walletService.getMemeberWalletMoney(memberId));
		MemberWalletServiceImpl unanswered = new MemberWalletServiceImpl();
		unanswered.url += "/gone";
		assertThrows(CrmException.class, () -> unanswered.useWalletMoney(BigDecimal.ONE, memberId, "sold_seller", "order-3"));
	}

	@Test
	public void recordsOfAMonthAndBizCode() throws Exception {
		Integer memberId = register(13600000003L);
		redEnvelopesService.addRedEnvelopes(BigDecimal.TEN, memberId, "sold_seller", "hb-1", "admin");
		redEnvelopesService.addRedEnvelopes(BigDecimal.ONE, memberId, "emaiche_front", "hb-2", "admin");
		walletService.useWalletMoney(new BigDecimal("2"), memberId, "sold_seller", "order-1");
		// The records were created just now, so the query uses the current month in yyyy-MM form.
		String month = new SimpleDateFormat("yyyy-MM").format(new Date());
		// The sold_seller records for the month are the "hb-1" credit and the "order-1" use; the
		// emaiche_front credit is excluded. A start of 1 leaves only the use, so the use is listed
		// second.
		List<WalletRecord> records = walletService.queryWalletRecord(memberId, month, "sold_seller", 1, 10);
		assertEquals(1, records.size());
		assertEquals("order-1", records.get(0).getBizKey());
		assertEquals(2, walletService.queryWalletRecord(memberId, month, "sold_seller", 0, 10).size());
		// A month with no records gives an empty list, not null.
		assertEquals(0, walletService.queryWalletRecord(memberId, "2000-01", "sold_seller", 0, 10).size());
	}

	@Test
	public void addAndSortThirdAccounts() throws Exception {
		Integer first = addAccount("wx-1", 1).getId();
		// The same account string is added for two members, and both entries are kept.
		Integer second = addAccount("wx-1", 2).getId();
		List<MemberThirdAccount> accounts = thirdAccountService.getSortedRedEnvelopesAccounts("wx-1", "weixin", "sold_seller");
		assertEquals(2, accounts.size());
		// Both entries come back, the one added first at index 0.
		assertEquals(first, accounts.get(0).getId());
		assertEquals(second, accounts.get(1).getId());
	}

	@Test
	public void updateByThirdAccountAndType() throws Exception {
		MemberThirdAccount account = addAccount("wx-2", 1);
		// The id is cleared and the member id changed, so the update has to find the row by
		// thirdAccount and type.
		account.setId(null);
		account.setMemberId(5);
		assertTrue(thirdAccountService.updateAccountByThirdAccountAndAccountType(account));
		assertEquals(Integer.valueOf(5), thirdAccountService.getSortedRedEnvelopesAccounts("wx-2", "weixin", "sold_seller").get(0).getMemberId());
		account.setThirdAccount("wx-none");
		// An account that was never added matches no row, so the update returns false.
		assertFalse(thirdAccountService.updateAccountByThirdAccountAndAccountType(account));
	}
}
