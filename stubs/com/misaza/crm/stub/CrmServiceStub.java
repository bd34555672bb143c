/*
 * Stand-in for the CRM web service, which cannot be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver. It takes the client's form POSTs at the paths that the impl/ classes
 * build on crm.service.url, keeps its data in memory (reference data from crm-stub-data.json)
 * and answers JSON written with Gson. Not the real service.
 */
package com.misaza.crm.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.misaza.commons.util.Resources;
import com.misaza.crm.bean.BrandCarstyle;
import com.misaza.crm.bean.City;
import com.misaza.crm.bean.Customer;
import com.misaza.crm.bean.CustomerEmpScore;
import com.misaza.crm.bean.CustomerEmpScoreRecord;
import com.misaza.crm.bean.CustomerEmployee;
import com.misaza.crm.bean.Member;
import com.misaza.crm.bean.MemberThirdAccount;
import com.misaza.crm.bean.SysRole;
import com.misaza.crm.bean.WalletRecord;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class CrmServiceStub implements HttpHandler {

	/** the data that the service holds; reference data comes from crm-stub-data.json */
	static class Data {
		List<BrandCarstyle> brands;
		List<BrandCarstyle> carstyles;
		List<BrandCarstyle> carmodels;
		List<City> cities;
		List<SysRole> roles;
		/** bizCode to the id of its contact-people role */
		Map<String, Integer> contactRoleIds;
		List<Customer> customers;
		List<CustomerEmployee> employees;
	}

	/** a member's successful login, with the details given at login */
	static class LoginLog {
		transient Integer memberId;
		Date loginTime;
		Map<String, Object> details;
	}

	/** the marks of score records: added and used */
	public static final String MARK_ADD = "add", MARK_USE = "use";

	/** the marks of wallet records: credited and debited */
	public static final String MARK_IN = "in", MARK_OUT = "out";

	private static final Object NO_SUCH_PATH = new Object();

	private final Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

	private final Data data;

	private final List<CustomerEmpScore> scores = new ArrayList<CustomerEmpScore>();

	private final List<CustomerEmpScoreRecord> scoreRecords = new ArrayList<CustomerEmpScoreRecord>();

	private final List<Member> members = new ArrayList<Member>();

	private final List<LoginLog> loginLogs = new ArrayList<LoginLog>();

	private final Map<Integer, BigDecimal> wallets = new HashMap<Integer, BigDecimal>();

	private final List<WalletRecord> walletRecords = new ArrayList<WalletRecord>();

	private final List<MemberThirdAccount> thirdAccounts = new ArrayList<MemberThirdAccount>();

	private int nextId = 100000;

	public CrmServiceStub() {
		InputStream in = CrmServiceStub.class.getResourceAsStream("/crm-stub-data.json");
		data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
	}

	/** Starts a new stand-in with fresh data on the loopback address; port 0 takes a free port. */
	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new CrmServiceStub());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		URL url = new URL(Resources.getString("crm.service.url"));
		start(url.getPort());
		System.out.println("CRM service stand-in answering at " + url);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String body;
		try {
			Object answer = answer(exchange.getRequestURI().getPath(), form(exchange.getRequestBody()));
			if (answer == NO_SUCH_PATH) {
				status = 404;
				body = "no such path";
			} else {
				body = gson.toJson(answer);
			}
		} catch (RuntimeException e) {
			status = 400;
			body = String.valueOf(e);
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	private Object answer(String path, Map<String, String> p) {
		switch (path) {
		case "/brandcarstyleinfo/brandmap":
			return names(data.brands, null);
		case "/brandcarstyleinfo/carstylemap":
			return names(data.carstyles, null);
		case "/brandcarstyleinfo/carmodlemap":
			return names(data.carmodels, null);
		case "/brandcarstyleinfo/carstylebybrandid":
			return names(data.carstyles, Integer.valueOf(p.get("brandId")));
		case "/brandcarstyleinfo/carmodelbycarstyleid":
			return names(data.carmodels, Integer.valueOf(p.get("carstyleId")));
		case "/brandcarstyleinfo/carnamebycarstyleid":
			return names(data.carstyles, null).get(Integer.valueOf(p.get("carstyleId")));
		case "/brandcarstyleinfo/brandlist":
			return data.brands;
		case "/city/getAllCityInOpenStatus":
			return all(data.cities, c -> Integer.valueOf(1).equals(c.getStatus()));
		case "/customer/addcustomer":
			Customer customer = gson.fromJson(p.get("customer"), Customer.class);
			customer.setId(nextId++);
			data.customers.add(customer);
			return customer;
		case "/customer/customerinfobyid":
			return first(data.customers, inBiz(Customer::getId, Customer::getBizCode, p.get("customerId"), p.get("bizCode")));
		case "/customer/customerinfobyconditions":
			String conditions = p.get("conditions") == null ? "" : p.get("conditions");
			return page(all(data.customers, c -> Objects.equals(c.getBizCode(), p.get("bizCode"))
					&& (contains(c.getCustomerName(), conditions) || contains(c.getAccount(), conditions)
							|| contains(c.getPhone(), conditions))), p.get("start"), p.get("limit"));
		case "/customer/customermapbyids":
			return all(data.customers, inBiz(Customer::getId, Customer::getBizCode, p.get("customerIds"), p.get("bizCode")))
					.stream().collect(Collectors.toMap(Customer::getId, c -> c));
		case "/customer/updatecustomer":
			return result(replace(data.customers, gson.fromJson(p.get("customer"), Customer.class), Customer::getId));
		case "/customer/deletebyids":
			return result(remove(data.customers, inBiz(Customer::getId, Customer::getBizCode, p.get("customerIds"), p.get("bizCode"))));
		case "/customer/onlinebyids":
			List<Customer> online = all(data.customers, inBiz(Customer::getId, Customer::getBizCode, p.get("customerIds"), p.get("bizCode")));
			online.forEach(c -> c.setOnline(Integer.valueOf(p.get("online"))));
			return result(online.size());
		case "/customeremployee/insertCustomerEmployee":
			CustomerEmployee employee = fromBase64(p.get("employeeJson"), CustomerEmployee.class);
			employee.setId(nextId++);
			data.employees.add(employee);
			return employee;
		case "/customeremployee/loginbyname":
			return first(data.employees, e -> Objects.equals(e.getEmpLogin(), p.get("empLogin"))
					&& Objects.equals(e.getEmpPwd(), p.get("empPwd")) && Objects.equals(e.getBizCode(), p.get("bizCode")));
		case "/customeremployee/loginbyphone":
			return first(data.employees, e -> Objects.equals(p.get("empPhone"), e.getEmpPhone()) && Objects.equals(e.getBizCode(), p.get("bizCode")));
		case "/customeremployee/getinfobyidentify":
			return first(data.employees, e -> (Objects.equals(p.get("identify"), e.getOpenid()) || Objects.equals(p.get("identify"), e.getUnionid()))
					&& Objects.equals(e.getBizCode(), p.get("bizCode")));
		case "/customeremployee/getAllEmployeeByCustomerId":
			return all(data.employees, e -> Objects.equals(e.getCustomerId(), Integer.valueOf(p.get("customerId"))));
		case "/customeremployee/getAllEmployeeCountByCustomerId":
			return Collections.singletonMap("count",
					all(data.employees, e -> Objects.equals(e.getCustomerId(), Integer.valueOf(p.get("customerId")))).size());
		case "/customeremployee/updateCustomerEmployee":
			return result(replace(data.employees, fromBase64(p.get("employeeJson"), CustomerEmployee.class), CustomerEmployee::getId));
		case "/customeremployee/deleteCustomerEmployeeByIds":
			return result(remove(data.employees, e -> ids(p.get("ids")).contains(e.getId())));
		case "/customeremployee/deleteCustomerEmployeeById":
			return result(remove(data.employees, e -> Objects.equals(e.getId(), Integer.valueOf(p.get("id")))));
		case "/customeremployee/getcustomerbyemployeeid":
			CustomerEmployee owner = employee(p.get("customerEmployeeId"));
			return owner == null ? null : first(data.customers,
					inBiz(Customer::getId, Customer::getBizCode, String.valueOf(owner.getCustomerId()), p.get("bizCode")));
		case "/customeremployee/getCustomerEmployeeById":
			return employee(p.get("customerEmployeeId"));
		case "/cusEmpScore/getCusEmpScore":
			return Collections.singletonMap("score", score(p.get("employeeId"), p.get("bizCode")).getScoreCount());
		case "/cusEmpScore/getCusEmpScoreRecord":
			return page(all(scoreRecords, r -> Objects.equals(r.getEmployeeId(), Integer.valueOf(p.get("employeeId")))
					&& Objects.equals(r.getBizCode(), p.get("bizCode"))
					&& (p.get("isMark") == null || p.get("isMark").isEmpty() || Objects.equals(p.get("isMark"), r.getIsMark()))),
					p.get("start"), p.get("limit"));
		case "/cusEmpScore/addEmpScore":
			return Collections.singletonMap("suces", changeScore(p, Integer.valueOf(p.get("addCount")), p.get("addBiz"), MARK_ADD));
		case "/cusEmpScore/subEmpScore":
			return Collections.singletonMap("suces", changeScore(p, -Integer.valueOf(p.get("userCount")), p.get("useBiz"), MARK_USE));
		case "/sysrole/getAllSysRole":
			return all(data.roles, r -> Objects.equals(r.getBizCode(), p.get("bizCode")));
		case "/sysrole/getContactPeopleRole":
			return first(data.roles, r -> Objects.equals(r.getBizCode(), p.get("bizCode"))
					&& Objects.equals(r.getId(), data.contactRoleIds.get(p.get("bizCode"))));
		case "/members/user/register":
			Member member = fromBase64(p.get("memberJson"), Member.class);
			if (first(members, m -> Objects.equals(m.getPhone(), member.getPhone())) != null) {
				throw new IllegalArgumentException("phone already registered: " + member.getPhone());
			}
			member.setId(nextId++);
			member.setCreateDate(new Date());
			members.add(member);
			return member;
		case "/members/user/update":
			return Collections.singletonMap("addMember", replace(members, fromBase64(p.get("memberJson"), Member.class), Member::getId) == 1);
		case "/members/user/login":
			return Collections.singletonMap("member", login(first(members, m -> p.get("phone").equals(m.getPhone() + "")), null));
		case "/members/user/loginByPassword":
			return Collections.singletonMap("member", login(first(members, m -> p.get("phone").equals(m.getPhone() + "")
					&& Objects.equals(m.getPassword(), p.get("password"))),
					gson.<Map<String, Object>>fromJson(p.get("detailJson"), new TypeToken<Map<String, Object>>() {}.getType())));
		case "/members/user/checkUserExist":
			return Collections.singletonMap("exist", first(members, m -> p.get("phone").equals(m.getPhone() + "")) != null);
		case "/members/user/checkMemLog":
			return Collections.singletonMap("checkMemLog", loginMember(p) != null);
		case "/members/user/getmemberinfo":
			return Collections.singletonMap("member", first(members, m -> Objects.equals(m.getIdentify(), p.get("soldIdentify"))));
		case "/members/user/getMemberById":
			return Collections.singletonMap("member", member(p.get("memberId")));
		case "/members/user/getLoginMember":
			return Collections.singletonMap("member", loginMember(p));
		case "/members/user/queryLoginLog":
			return all(loginLogs, l -> Objects.equals(l.memberId, Integer.valueOf(p.get("memberId"))));
		case "/membersWallet/addWalletRecord":
			return Collections.singletonMap("addRedEnvelopes", changeWallet(p, new BigDecimal(p.get("money")), MARK_IN));
		case "/membersWallet/getMemWalletMoney":
			return Collections.singletonMap("money", wallet(Integer.valueOf(p.get("memberId"))));
		case "/membersWallet/useWalletRecord":
			return Collections.singletonMap("useMoney", changeWallet(p, new BigDecimal(p.get("money")).negate(), MARK_OUT));
		case "/membersWallet/getWalletRecord":
			SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
			return page(all(walletRecords, r -> Objects.equals(r.getMemberId(), Integer.valueOf(p.get("memberId")))
					&& Objects.equals(r.getBizCode(), p.get("bizCode")) && month.format(r.getCreateDate()).equals(p.get("month"))),
					p.get("start"), p.get("limit"));
		case "/members/user/addThirdAccount":
			MemberThirdAccount account = fromBase64(p.get("thirdAccountJson"), MemberThirdAccount.class);
			account.setId(nextId++);
			thirdAccounts.add(account);
			return account;
		case "/members/user/updateThirdAccountByThirdAccount":
			MemberThirdAccount update = fromBase64(p.get("thirdAccountJson"), MemberThirdAccount.class);
			MemberThirdAccount stored = first(thirdAccounts, a -> Objects.equals(a.getThirdAccount(), update.getThirdAccount())
					&& Objects.equals(a.getAccountType(), update.getAccountType()));
			if (stored != null) {
				update.setId(stored.getId());
			}
			return Collections.singletonMap("result", stored != null && replace(thirdAccounts, update, MemberThirdAccount::getId) == 1);
		case "/members/user/getSortedRedEnvelopesAccounts":
			List<MemberThirdAccount> accounts = all(thirdAccounts, a -> Objects.equals(a.getThirdAccount(), p.get("thirdAccount"))
					&& Objects.equals(a.getAccountType(), p.get("accountType")) && Objects.equals(a.getBizCode(), p.get("bizCode")));
			accounts.sort(Comparator.comparing(MemberThirdAccount::getId));
			return accounts;
		default:
			return NO_SUCH_PATH;
		}
	}

	private Member member(String id) {
		return first(members, m -> Objects.equals(m.getId(), Integer.valueOf(id)));
	}

	/** the member of memberId when identify is its current login identify */
	private Member loginMember(Map<String, String> p) {
		Member member = member(p.get("memberId"));
		return member != null && member.getIdentify() != null && member.getIdentify().equals(p.get("identify")) ? member : null;
	}

	/** gives the member a fresh identify and keeps the login; null for no member */
	private Member login(Member member, Map<String, Object> details) {
		if (member != null) {
			member.setIdentify(UUID.randomUUID().toString());
			LoginLog log = new LoginLog();
			log.memberId = member.getId();
			log.loginTime = new Date();
			log.details = details;
			loginLogs.add(log);
		}
		return member;
	}

	private BigDecimal wallet(Integer memberId) {
		return wallets.containsKey(memberId) ? wallets.get(memberId) : BigDecimal.ZERO;
	}

	/** adds change to a registered member's balance and records it; false and no change when the balance does not cover a debit */
	private boolean changeWallet(Map<String, String> p, BigDecimal change, String mark) {
		Integer memberId = Integer.valueOf(p.get("memberId"));
		BigDecimal balance = wallet(memberId).add(change);
		if (member(p.get("memberId")) == null || balance.signum() < 0) {
			return false;
		}
		wallets.put(memberId, balance);
		WalletRecord record = new WalletRecord();
		record.setId(nextId++);
		record.setMemberId(memberId);
		record.setMoney(change.abs());
		record.setIsMark(mark);
		record.setBizCode(p.get("bizCode"));
		record.setBizKey(p.get("bizKey"));
		record.setOpenUser(p.get("openUser"));
		record.setCreateDate(new Date());
		walletRecords.add(record);
		return true;
	}

	private CustomerEmployee employee(String id) {
		return first(data.employees, e -> Objects.equals(e.getId(), Integer.valueOf(id)));
	}

	/** the employee's score in that bizCode, kept from its first use on */
	private CustomerEmpScore score(String employeeId, String bizCode) {
		CustomerEmpScore score = first(scores, s -> Objects.equals(s.getEmployeeId(), Integer.valueOf(employeeId)) && Objects.equals(s.getBizCode(), bizCode));
		if (score == null) {
			score = new CustomerEmpScore();
			score.setId(nextId++);
			score.setEmployeeId(Integer.valueOf(employeeId));
			score.setBizCode(bizCode);
			score.setScoreCount(0);
			scores.add(score);
		}
		return score;
	}

	/** adds change to the score and records it; 0 and no change when the score does not cover a use */
	private int changeScore(Map<String, String> p, int change, String biz, String mark) {
		CustomerEmpScore score = score(p.get("employeeId"), p.get("bizCode"));
		if (score.getScoreCount() + change < 0) {
			return 0;
		}
		score.setScoreCount(score.getScoreCount() + change);
		score.setLastDate(new Date());
		CustomerEmpScoreRecord record = new CustomerEmpScoreRecord();
		record.setId(nextId++);
		record.setEmployeeId(score.getEmployeeId());
		record.setScoreCount(Math.abs(change));
		record.setIsMark(mark);
		record.setBiz(biz);
		record.setBizCode(score.getBizCode());
		record.setCreateDate(score.getLastDate());
		scoreRecords.add(record);
		return 1;
	}

	private <T> T fromBase64(String base64, Class<T> type) {
		return gson.fromJson(new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8), type);
	}

	private static Map<String, Integer> result(int count) {
		return Collections.singletonMap("result", count);
	}

	private static boolean contains(String value, String part) {
		return value != null && value.contains(part);
	}

	private static List<Integer> ids(String ids) {
		return Arrays.stream(ids.split(",")).map(id -> Integer.valueOf(id.trim())).collect(Collectors.toList());
	}

	/** the entries with one of the ids ("id,id") in that bizCode */
	private static <T> Predicate<T> inBiz(Function<T, Integer> id, Function<T, String> biz,
			String ids, String bizCode) {
		List<Integer> wanted = ids(ids);
		return t -> wanted.contains(id.apply(t)) && Objects.equals(biz.apply(t), bizCode);
	}

	private static <T> T first(List<T> list, Predicate<T> test) {
		return list.stream().filter(test).findFirst().orElse(null);
	}

	private static <T> List<T> all(List<T> list, Predicate<T> test) {
		return list.stream().filter(test).collect(Collectors.toList());
	}

	private static <T> int remove(List<T> list, Predicate<T> test) {
		int size = list.size();
		list.removeIf(test);
		return size - list.size();
	}

	/** puts the bean in place of the stored one with its id; the count replaced */
	private static <T> int replace(List<T> list, T bean, Function<T, Integer> id) {
		for (int i = 0; i < list.size(); i++) {
			if (id.apply(list.get(i)).equals(id.apply(bean))) {
				list.set(i, bean);
				return 1;
			}
		}
		return 0;
	}

	/** limit entries from start on; no paging where either is missing */
	private static <T> List<T> page(List<T> list, String start, String limit) {
		if (start == null || limit == null || "null".equals(start) || "null".equals(limit)) {
			return list;
		}
		int from = Math.min(Integer.parseInt(start), list.size());
		return list.subList(from, Math.min(from + Integer.parseInt(limit), list.size()));
	}

	/** id to name of the entries under that parent, or of all entries when parentId is null */
	private static Map<Integer, String> names(List<BrandCarstyle> list, Integer parentId) {
		Map<Integer, String> map = new LinkedHashMap<Integer, String>();
		for (BrandCarstyle b : list) {
			if (parentId == null || parentId.equals(b.getParentId())) {
				map.put(b.getId(), b.getName());
			}
		}
		return map;
	}

	/** the form-encoded request body; a name without '=' has a null value */
	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : new String(bytes.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (!pair.isEmpty()) {
				params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
						eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
