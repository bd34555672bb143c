/*
 * Serializable data holder with an id, a name and a parent id, shared by brands, car series and
 * car models alike. Its getters and setters read and write the fields with no checks, so any
 * value, including null, is accepted.
 */
package com.misaza.crm.bean;

import java.io.Serializable;

/**
 * 品牌、车系、车型bean
 * @ClassName:BrandCarstyle 
 */
public class BrandCarstyle implements Serializable {

	private static final long serialVersionUID = 892723338049442008L;
	
	private Integer id;
	
	private String name;
	
	private Integer parentId;

	/**
	 * id
	 */
	public Integer getId() {
		return id;
	}
	/**
	 * id
	 */
	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * 名称
	 */
	public String getName() {
		return name;
	}
	/**
	 * 名称
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 上级id：车系的品牌id，车型的车系id
	 */
	public Integer getParentId() {
		return parentId;
	}
	/**
	 * 上级id：车系的品牌id，车型的车系id
	 */
	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

}
