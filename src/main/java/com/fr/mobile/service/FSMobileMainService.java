/*
 * Routes mobile requests for the op name fs_mobile_main to a fixed table of command handlers.
 * process first lets checkDispatch handle the request and stops if it returns true. Otherwise it
 * initializes the context data and passes the request, the response and the handler table to the
 * dispatcher.
 */
package com.fr.mobile.service;

import com.fr.fs.FSContext;
import com.fr.fs.web.service.AbstractFSAuthService;
import com.fr.web.core.ActionNoSessionCMD;
import com.fr.web.core.WebActionsDispatcher;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class FSMobileMainService extends AbstractFSAuthService {

	/**
	 * Built once per service instance and reused for every request. A handler that is not listed
	 * here cannot be reached through process.
	 */
	private ActionNoSessionCMD actions[] = {
			new FSMainIsOKForMobileAction(),
			new FSMobileLoginAction(),
			new FSMobileBindOrUnBindDevAction(),
			new FSMobileBindDevAction(),
			new FSMobileUnBindDevAction(),
			new FSMobileUserDeviceInfoAction(),
			new FSMobileIsDevBindAction(),
			new FSMobileBindSingleDevAction(),

			new FSMobileQRCodeAction(),
			new FSMobileSaveLaunchImageAction(),
			new FSMobileInitDataAction(),
			new FSMobileGetLaunchImageAction(),


			new FSMobileSetReportCoverAction(),
			new FSMobileGetReportCoverAction(),
			new FSMobileGetCoverSubEntriesAction(),
			new FSMobileNameCIDAction(),
			new FSMobileSendMessagesAction(),
			new FSMobileUploadAttachAction(),
			new FSMobileGetTitleInfoAction(),

			new FSMobileRegisterPushTokenAction(),
			new FSMobileGetAppMessageListAction(),
			new FSMobileDeleteMessageByIdAction(),
			new FSMobileDeleteReadedMessageAction(),
			new FSMobileSetMessageReadedAction(),

			// 插件版本控制
			new FSMobileGetSupportedPluginsAction(),
			new FSMobileGetUpdatedPluginZipAction()
	};

	/**
	 * 操作
	 *
	 * @return 操作
	 */
	public String actionOP() {
		return "fs_mobile_main";
	}

	/**
	 * run
	 *
	 * @param req  req
	 * @param res  res
	 * @param sign sign
	 * @throws Exception Exception
	 */
	public void process(HttpServletRequest req, HttpServletResponse res, String sign) throws Exception {
		// A true result means the request has already been answered, so no context setup and no
		// dispatch take place.
		if (checkDispatch(req, res, sign)) {
			return;
		}
		// Context data is initialized before dispatch, so each handler runs after this setup.
		FSContext.initData();
		WebActionsDispatcher.dealForActionNoSessionIDCMD(req, res, actions);
	}
}
