/*
 * Checks the car brand, car style and car model lookups of BrandCarstyleServiceImpl and the
 * open-city list of CityServiceImpl against fixed expected values, by calling the service
 * implementations directly.
 */
package com.misaza.crm.service.other.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.misaza.crm.StandInTest;
import com.misaza.crm.bean.BrandCarstyle;
import com.misaza.crm.bean.City;
import com.misaza.crm.service.other.IBrandCarstyleService;
import com.misaza.crm.service.other.ICityService;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OtherServicesTest extends StandInTest {

	/**
	 * JUnit 4 builds a new test-class instance for each test method, so each test gets its own
	 * service object.
	 */
	IBrandCarstyleService brandCarstyleService = new BrandCarstyleServiceImpl();

	@Test
	public void allBrandsCarstylesAndCarModels() {
		assertEquals("大众", brandCarstyleService.getBrandMap().get(18));
		assertEquals(3, brandCarstyleService.getCarstyleMap().size());
		assertEquals("卡罗拉 2017款 1.2T 自动GL", brandCarstyleService.getCarModelMap().get(1101));
		List<BrandCarstyle> brands = brandCarstyleService.getBrandList();
		assertEquals(2, brands.size());
		assertEquals("丰田", brands.get(1).getName());
	}

	@Test
	public void carstylesOfABrandAndCarModelsOfACarstyle() {
		Map<Integer, String> carstyles = brandCarstyleService.getCarstyleMapByBrandId(18);
		assertEquals(2, carstyles.size());
		assertEquals("帕萨特", carstyles.get(87));
		assertEquals(2, brandCarstyleService.getCarModelMapByCarstyleId(87).size());
		// A brand id with no car styles must give an empty map, not null.
		assertTrue(brandCarstyleService.getCarstyleMapByBrandId(999).isEmpty());
	}

	@Test
	public void carstyleName() {
		assertEquals("卡罗拉", brandCarstyleService.getCarstyleNameByCarstyleId(95));
		// An unknown car style id must give null rather than throw.
		assertNull(brandCarstyleService.getCarstyleNameByCarstyleId(999));
	}

	@Test
	public void openCitiesOnly() throws Exception {
		ICityService cityService = new CityServiceImpl();
		List<City> cities = cityService.getAllCityInOpenStatus();
		assertEquals(2, cities.size());
		// Each returned city must have status 1, so this checks which cities are returned and not
		// only how many.
		for (City city : cities) {
			assertEquals(Integer.valueOf(1), city.getStatus());
		}
	}
}
