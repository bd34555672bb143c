/*
 * Runs the tenant service against the server started by StandInTest. The helper's signature has no
 * throws clause, so these service calls declare no checked exception, unlike the employee service.
 * Inserted tenants use code emaiche_front, so the sold_seller tenants already on the server keep
 * their counts.
 */
package com.misaza.crm.service.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.misaza.crm.StandInTest;
import com.misaza.crm.bean.Customer;
import com.misaza.crm.service.customer.ICustomerService;

import java.util.Map;

import org.junit.Test;

public class CustomerServiceImplTest extends StandInTest {

	ICustomerService service = new CustomerServiceImpl();

	private Customer insert(String name) {
		Customer customer = new Customer();
		customer.setCustomerName(name);
		customer.setBizCode("emaiche_front");
		return service.insertCustomer(customer);
	}

	@Test
	public void insertThenGetById() {
		Customer customer = insert("新车行");
		// Lookups are scoped by business code: the new tenant is found under emaiche_front, but
		// under sold_seller the same id gives null, and so does the unknown id 1.
		assertEquals("新车行", service.getCustomerById(customer.getId(), "emaiche_front").getCustomerName());
		assertNull(service.getCustomerById(customer.getId(), "sold_seller"));
		assertNull(service.getCustomerById(1, "emaiche_front"));
	}

	@Test
	public void byConditionsFilteredAndPaged() {
		assertEquals("上海安达二手车", service.getCustomersByConditions("anda", "sold_seller", 0, 10).get(0).getCustomerName());
		assertEquals(2, service.getCustomersByConditions("1380000", "sold_seller", 0, 10).size());
		// The two sold_seller tenants that the digit string matched are also all that an empty
		// keyword finds, so a start of 1 leaves one.
		assertEquals(1, service.getCustomersByConditions("", "sold_seller", 1, 10).size());
	}

	@Test
	public void mapByIds() {
		// Ids not found under the business code are left out of the map, so three ids give two
		// entries, keyed by tenant id.
		Map<Integer, Customer> customers = service.getCustomerByIds("48492,48493,48500", "sold_seller");
		assertEquals(2, customers.size());
		assertEquals("上海", customers.get(48493).getCityName());
	}

	@Test
	public void updateReturnsCount() {
		Customer customer = insert("旧名");
		customer.setCustomerName("新名");
		assertEquals(Integer.valueOf(1), service.updateCustomer(customer));
		assertEquals("新名", service.getCustomerById(customer.getId(), "emaiche_front").getCustomerName());
		// Updating an id that does not exist returns a count of 0 instead of failing.
		customer.setId(1);
		assertEquals(Integer.valueOf(0), service.updateCustomer(customer));
	}

	@Test
	public void deleteReturnsCount() {
		Customer customer = insert("待删");
		// Of the two ids, only the inserted one exists, so the count is 1.
		assertEquals(Integer.valueOf(1), service.deleteCustomerByIds(customer.getId() + ",1", "emaiche_front"));
		assertNull(service.getCustomerById(customer.getId(), "emaiche_front"));
	}

	@Test
	public void onlineReturnsCount() {
		Customer first = insert("甲"), second = insert("乙");
		// Status 0 is applied to both ids, so the count is 2 and getOnline reads back 0.
		assertEquals(Integer.valueOf(2), service.onlineCustomerByIds(first.getId() + "," + second.getId(), 0, "emaiche_front"));
		assertEquals(Integer.valueOf(0), service.getCustomerById(second.getId(), "emaiche_front").getOnline());
	}
}
