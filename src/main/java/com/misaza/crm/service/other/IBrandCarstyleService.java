/*
 * Declares id-to-name map lookups for brands, car styles and car models, two of them narrowed by a
 * brand or car-style id, plus a brand entity list.
 */
package com.misaza.crm.service.other;

import com.misaza.crm.bean.BrandCarstyle;

import java.util.List;
import java.util.Map;

public interface IBrandCarstyleService {

	public Map<Integer, String> getBrandMap();

	public Map<Integer, String> getCarstyleMap();

	public Map<Integer, String> getCarModelMap();

	public Map<Integer, String> getCarstyleMapByBrandId(Integer brandId);

	public Map<Integer, String> getCarModelMapByCarstyleId(Integer carstyleId);

	public String getCarstyleNameByCarstyleId(Integer carstyleId);
	/**
	 * 获取品牌的实体对象
	 */
	public List<BrandCarstyle> getBrandList();
}
