/*
 * REST endpoints under /u/ let the calling user manage delegation links through UserAgentSvc. The
 * user is taken from the CurrentAction argument, and each result is wrapped by
 * BaseController.success. For the list endpoints, the current user is the agent when listing
 * clients and the client when listing agents. Adding or deleting agents always acts with the
 * current user as the client. The class-level @Transactional covers every endpoint, so the
 * method-level annotation on deleteAgents repeats it.
 */
package com.melnelor.dcc.security.authentication.restapi;

import com.melnelor.bdf.base.common.helper.BeanHelper;
import com.melnelor.bdf.base.common.result.Result;
import com.melnelor.bdf.framework.core.controller.BaseController;
import com.melnelor.dcc.security.api.account.SimpleUserDTO;
import com.melnelor.dcc.security.auth.api.CurrentAction;
import com.melnelor.dcc.security.authentication.api.UserAgentSvc;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * 委托代理
 */
@RestController
@Api(value = "AgentController", tags = "委托代理控制器")
@Transactional
public class AuthenticationController extends BaseController {
    /**
     * Field-injected service that performs every delegation operation behind these endpoints.
     */
    @Autowired
    UserAgentSvc userAgentSvc;

    @ApiOperation(value = "查询当前用户的委托人", response = Result.class)
    @RequestMapping(value = "/u/listClients", method = RequestMethod.GET)
    public String getAvailableClients(CurrentAction currentAction) {
        // The service result is converted by BeanHelper.copyProperties into SimpleUserDTO before
        // being wrapped, so the response holds the DTO form rather than the service objects.
        return success(BeanHelper.copyProperties(userAgentSvc.findClientsOfAgent(currentAction), SimpleUserDTO.class));
    }

    @ApiOperation(value = "查询当前用户的代理人", response = Result.class)
    @RequestMapping(value = "/u/listAgents", method = RequestMethod.GET)
    public String getAvailableAgents(CurrentAction currentAction) {
        return success(BeanHelper.copyProperties(userAgentSvc.findAgentsOfClient(currentAction), SimpleUserDTO.class));
    }

    @ApiOperation("查询可以作为当前登录人员的可代理人,不包括已经代理过的")
    @RequestMapping(value = "/u/prepareAgents", method = RequestMethod.GET)
    public String getAgentPrepare(CurrentAction currentAction,
                                  @ApiParam(value = "页码，从1开始。", required = true) @RequestParam Integer pageIndex,
                                  @ApiParam(value = "页面大小", required = true) @RequestParam Integer pageSize,
                                  @ApiParam("查询内容") @RequestParam(required = false) String searchContent) {
        // pageIndex counts from 1 as documented, and searchContent is optional, so the service can
        // receive null for it.
        return success(userAgentSvc.getAgentPrepare(currentAction, pageIndex, pageSize, searchContent));
    }

    @ApiOperation(value = "添加当前用户的代理人", response = Result.class)
    @RequestMapping(value = "/u/addAgent", method = RequestMethod.POST)
    public String addAgents(CurrentAction currentAction, @RequestBody @ApiParam("代理人Guid") List<String> agentGuids) {
        // agentGuids is read from a JSON array in the request body, and whatever add returns
        // becomes the response payload.
        return success(userAgentSvc.add(currentAction, agentGuids));
    }

    @ApiOperation(value = "删除当前用户的代理人", response = Result.class)
    @RequestMapping(value = "/u/deleteAgents", method = RequestMethod.POST)
    @Transactional
    public String deleteAgents(CurrentAction currentAction, @RequestBody @ApiParam("代理人Guid") List<String> agentGuids) {
        // delete returns nothing, so the response carries success() with no payload.
        userAgentSvc.delete(currentAction, agentGuids);
        return success();
    }
}
