/*
 * Runs the employee service against the server started by StandInTest. Tests that need fresh data
 * insert employees under customer 48492 and code sold_seller. Other tests read records the server
 * already holds, such as login "spcar" with id 7001 under customer 48500 and code special_car.
 */
package com.misaza.crm.service.customer.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.misaza.crm.StandInTest;
import com.misaza.crm.bean.CustomerEmployee;
import com.misaza.crm.exception.CrmException;
import com.misaza.crm.service.customer.ICustomerEmployeeService;

import org.junit.Test;

public class CustomerEmployeeServiceImplTest extends StandInTest {

	ICustomerEmployeeService service = new CustomerEmployeeServiceImpl();

	/**
	 * Returns the employee the service sends back, which carries the new id used by later lookups.
	 */
	private CustomerEmployee insert(String name) throws Exception {
		CustomerEmployee employee = new CustomerEmployee();
		employee.setCustomerId(48492);
		employee.setEmpName(name);
		employee.setBizCode("sold_seller");
		return service.insertCustomerEmployee(employee);
	}

	@Test
	public void insertThenGetById() throws Exception {
		CustomerEmployee employee = insert("张三");
		assertEquals("张三", service.getCustomerEmployeeById(employee.getId()).getEmpName());
	}

	@Test
	public void loginByNameWithFunctions() {
		// Logs in by login name and password under a business code; the result comes with funcMap
		// filled, here module 90's first function.
		CustomerEmployee employee = service.getCustomerEmployeeByEmpLogin("spcar", "admin", "special_car");
		assertEquals("/specialcar/car/list", employee.getFuncMap().get(90).get(0).getFuncUrl());
		// A wrong password gives null, not an exception.
		assertNull(service.getCustomerEmployeeByEmpLogin("spcar", "wrong", "special_car"));
	}

	@Test
	public void byPhoneAndByIdentify() {
		assertEquals(Integer.valueOf(7001), service.getCustomerEmployeeByEmpPhone("13900000001", "special_car").getId());
		assertEquals(Integer.valueOf(7001), service.getInfoByIdentify("u-spcar", "special_car").getId());
		// The identify lookup is scoped by business code: the same identify under sold_seller
		// finds nothing.
		assertNull(service.getInfoByIdentify("u-spcar", "sold_seller"));
	}

	@Test
	public void employeesOfACustomer() throws Exception {
		assertEquals("spcar", service.getAllEmployeeByCustomerId(48500).get(0).getEmpLogin());
		assertEquals(Integer.valueOf(1), service.getAllEmployeeCountByCustomerId(48500));
	}

	@Test
	public void updateReturnsCount() throws Exception {
		CustomerEmployee employee = insert("李四");
		employee.setEmpPhone("13911112222");
		assertEquals(Integer.valueOf(1), service.updateCustomerEmployee(employee));
		assertEquals("李四", service.getCustomerEmployeeByEmpPhone("13911112222", "sold_seller").getEmpName());
	}

	@Test
	public void deleteReturnsCount() throws Exception {
		// Ids go in as one comma-separated string, and the result is the number of rows deleted,
		// here 2.
		String ids = insert("甲").getId() + "," + insert("乙").getId();
		assertEquals(Integer.valueOf(2), service.deleteCustomerEmployeeByIds(ids));
		CustomerEmployee employee = insert("丙");
		assertEquals(Integer.valueOf(1), service.deleteCustomerEmployeeById(employee.getId() + ""));
		// Once deleted, a lookup by that id returns null.
		assertNull(service.getCustomerEmployeeById(employee.getId()));
	}

	@Test
	public void customerOfAnEmployee() {
		assertEquals("特卖会北京店", service.getCustomerInfoByCustomerEmployeeId(7001, "special_car").getCustomerName());
	}

	/**
	 * Passing a null customer id makes the request fail, and that failure reaches the test as
	 * CrmException.
	 */
	@Test(expected = CrmException.class)
	public void refusedRequestThrows() throws Exception {
		service.getAllEmployeeCountByCustomerId(null);
	}
}
