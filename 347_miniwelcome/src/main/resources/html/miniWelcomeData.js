miniWelcomeData = {"miniWelcomeTabs":[]}
