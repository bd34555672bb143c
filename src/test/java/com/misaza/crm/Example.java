package com.misaza.crm;

import com.misaza.crm.bean.City;
import com.misaza.crm.service.other.IBrandCarstyleService;
import com.misaza.crm.service.other.ICityService;
import com.misaza.crm.service.other.impl.BrandCarstyleServiceImpl;
import com.misaza.crm.service.other.impl.CityServiceImpl;

/**
 * The library in use: a few calls to the CRM service at crm.service.url (start the stand-in first, see README).
 */
public class Example {

	/**
	 * Needs the service running at crm.service.url. Brand and car-style lookups take integer ids
	 * such as 18 and 87.
	 */
	public static void main(String[] args) throws Exception {
		IBrandCarstyleService brandCarstyleService = new BrandCarstyleServiceImpl();
		System.out.println("brands: " + brandCarstyleService.getBrandMap());
		System.out.println("car styles of brand 18: " + brandCarstyleService.getCarstyleMapByBrandId(18));
		System.out.println("car style 87: " + brandCarstyleService.getCarstyleNameByCarstyleId(87));
		ICityService cityService = new CityServiceImpl();
		for (City city : cityService.getAllCityInOpenStatus()) {
			System.out.println("open city: " + city.getId() + " " + city.getCityName());
		}
	}
}
