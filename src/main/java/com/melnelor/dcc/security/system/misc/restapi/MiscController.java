/*
 * REST endpoints for system upkeep: one rebuilds the tree codes of organisations and of functions,
 * the other runs a check for data known to stop the system working. Both wrap their outcome with
 * the inherited success helper.
 */
package com.melnelor.dcc.security.system.misc.restapi;

import com.melnelor.bdf.base.common.result.Result;
import com.melnelor.bdf.framework.core.controller.BaseController;
import com.melnelor.dcc.security.account.service.OrgSvc;
import com.melnelor.dcc.security.authorization.api.FunctionDmn;
import com.melnelor.dcc.security.system.misc.api.MiscSvc;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * 杂项接口
 */

@RestController
@Api(value = "系统级别的常规工具类接口", tags = "工具类接口")
public class MiscController extends BaseController {

	@Resource
	private OrgSvc orgSvc;

	@Resource
	private FunctionDmn functionDmn;

	@Resource
	MiscSvc miscSvc;

	/**
	 * TreeCode重新生成
	 */

	@ApiOperation(value = "TreeCode重新生成", response = Result.class)
	@RequestMapping(value = "/TreeCode", method = RequestMethod.GET)
	public String treeCodeRegen() {
		// Organisations are rebuilt before functions, in the request thread; if the first call
		// throws, the second never runs.
		orgSvc.reGenTreeCode();
		functionDmn.reGenTreeCode();
		return success();
	}

	/**
	 * 数据检测
	 */
	@ApiOperation("对已知能导致系统不能正常运行的数据进行检查")
	@RequestMapping("/DataInspection")
	public String inspectData() {
		// The mapping names no HTTP method, so requests of any method reach this handler.
		return success(miscSvc.inspectErrorData());
	};

}
