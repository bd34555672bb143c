/*
 * Checks role lookups by business code against the server started by StandInTest.
 */
package com.misaza.crm.service.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.misaza.crm.StandInTest;
import com.misaza.crm.service.customer.ISysRoleService;

import org.junit.Test;

public class SysRoleServiceImplTest extends StandInTest {

	ISysRoleService service = new SysRoleServiceImpl();

	@Test
	public void rolesOfABizCode() throws Exception {
		assertEquals(2, service.getAllSysRoles("sold_seller").size());
	}

	@Test
	public void contactPeopleRole() {
		assertEquals(Integer.valueOf(4), service.getContactPeopleRoleId("special_car").getId());
		// When a business code has no contact-person role, the call returns null.
		assertNull(service.getContactPeopleRoleId("emaiche_front"));
	}
}
