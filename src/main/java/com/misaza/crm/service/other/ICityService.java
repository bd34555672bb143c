/*
 * Declares one city query whose failures surface as the checked CrmException.
 */
package com.misaza.crm.service.other;

import com.misaza.crm.bean.City;
import com.misaza.crm.exception.CrmException;

import java.util.List;

public interface ICityService {
	/**
	 * 获取所有的开放态的城市
	 */
	public List<City> getAllCityInOpenStatus() throws CrmException;
}
